// Stand-in: Minecraft's TameableEntity, which keeps its owner.
package net.minecraft;

public class class_1321 extends class_1308 {
	public class_1657 owner;

	public boolean method_6181() { return owner != null; }
	public void method_6174(class_1657 owner) { this.owner = owner; }
}
