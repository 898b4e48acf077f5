// Stand-in: Minecraft's LivingEntity.
package net.minecraft;

public class class_1309 extends class_1297 {
	public float health = 20;

	public boolean damage(class_3218 world, class_1282 source, float amount) {
		// Any amount is subtracted and true returned; Minecraft's damage can also refuse or reduce
		// it.
		health -= amount;
		return true;
	}
}
