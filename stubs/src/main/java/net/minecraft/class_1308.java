// Stand-in: Minecraft's MobEntity, which keeps its target.
package net.minecraft;

public class class_1308 extends class_1309 {
	private class_1309 target;
	public boolean persistent;

	public void method_5971() { persistent = true; }
	public class_1309 method_5968() { return target; }
	public void method_5980(class_1309 target) { this.target = target; }
}
