// Stand-in: Minecraft's ItemGroups, the creative group keys.
package net.minecraft;

public class class_7706 {
	public static final class_5321<?> field_40197 = new class_5321<>(null, new class_2960("minecraft", "tools"));
}
