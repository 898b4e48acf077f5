// Stand-in: Fabric API's ItemGroupEvents, listeners per creative group key.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
	private static final Map<class_5321<?>, Event> EVENTS = new HashMap<>();

	public static Event modifyEntriesEvent(class_5321<?> group) { return EVENTS.computeIfAbsent(group, g -> new Event()); }

	/**
	 * Fabric API has no collect; here every listener runs on each call against a fresh list.
	 */
	public static Entries collect(class_5321<?> group) {
		Entries entries = new Entries();
		modifyEntriesEvent(group).forEach(listener -> listener.accept(entries));
		return entries;
	}

	public static final class Event extends ArrayList<Consumer<Entries>> {
		public void register(Consumer<Entries> listener) { add(listener); }
	}

	public static final class Entries extends ArrayList<class_1792> {
		public void method_45421(class_1792 item) { add(item); }
	}
}
