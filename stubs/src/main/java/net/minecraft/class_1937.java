// Stand-in: Minecraft's World, with its entities and the sounds played in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
	public final boolean field_9236;
	final List<class_1297> entities = new ArrayList<>();
	public final List<class_3417> sounds = new ArrayList<>();

	public class_1937(boolean isClient) { field_9236 = isClient; }

	public <T extends class_1297> T spawn(T entity, String name, double x, double y, double z) {
		entity.world = this;
		entity.name = name;
		entity.x = x; entity.y = y; entity.z = z;
		entities.add(entity);
		return entity;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.method_5829().intersects(box)).filter(predicate).toList();
	}

	/**
	 * The sound is only recorded and printed; Minecraft plays it for nearby players other than the
	 * source.
	 */
	public void method_43128(class_1657 source, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
		sounds.add(sound);
		System.out.println("[sound] " + sound + " " + category + " volume " + volume + " pitch " + pitch);
	}
}
