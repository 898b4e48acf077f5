// Stand-in: Minecraft's NbtCompound, holding string values.
package net.minecraft;

import java.util.HashMap;
import java.util.Optional;

/**
 * Holds only strings, unlike Minecraft's compound of typed NBT elements.
 */
public class class_2487 extends HashMap<String, String> {
	public void method_10582(String key, String value) { put(key, value); }
	public boolean method_10545(String key) { return containsKey(key); }
	public Optional<String> method_10558(String key) { return Optional.ofNullable(get(key)); }

	public class_2487 method_10553() {
		class_2487 copy = new class_2487();
		copy.putAll(this);
		return copy;
	}
}
