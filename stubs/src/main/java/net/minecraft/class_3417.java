// Stand-in: Minecraft's SoundEvents.
package net.minecraft;

public enum class_3417 {
	field_15119, field_15155
}
