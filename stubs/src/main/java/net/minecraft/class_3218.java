// Stand-in: Minecraft's ServerWorld.
package net.minecraft;

import java.util.UUID;

public class class_3218 extends class_1937 {
	public class_3218() { super(false); }
	public class_1297 method_66347(UUID uuid) { return entities.stream().filter(e -> e.uuid.equals(uuid)).findFirst().orElse(null); }
}
