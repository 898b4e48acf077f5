// Stand-in: Minecraft's Registry, ids to entries, one entry per id.
package net.minecraft;

import java.util.HashMap;

public class class_2378<T> extends HashMap<String, T> {
	public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
		if (registry.putIfAbsent(key.value().toString(), entry) != null) throw new IllegalStateException("Duplicate id " + key.value());
		return entry;
	}
}
