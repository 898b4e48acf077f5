// Stand-in: Minecraft's Entity, with a UUID, a name, a position and a fixed-size box in a world.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	final UUID uuid = UUID.randomUUID();
	String name;
	class_1937 world;
	double x, y, z;
	public double velocityX, velocityY, velocityZ;
	public boolean field_6007;

	public UUID method_5667() { return uuid; }
	public class_2561 method_5477() { return class_2561.method_43470(name); }
	public class_1937 method_37908() { return world; }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	/**
	 * Every entity has the same 0.6 by 1.8 box here; Minecraft sizes it by entity type.
	 */
	public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
	public double method_5858(class_1297 o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }

	public void method_5762(double x, double y, double z) {
		velocityX += x;
		velocityY += y;
		velocityZ += z;
	}
}
