// Stand-in: Minecraft's Text, literal or translatable, resolved from the language the loader fills.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
	public static final Map<String, String> LANGUAGE = new HashMap<>();
	private final String text;
	private final Object[] args;
	private class_124 formatting;

	private class_2561(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public static class_2561 method_43470(String literal) { return new class_2561(literal, null); }
	public static class_2561 method_43471(String key) { return new class_2561(key, new Object[0]); }
	public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }

	public class_2561 method_27692(class_124 formatting) {
		this.formatting = formatting;
		return this;
	}

	/**
	 * Arguments pass through String.format and toString; Minecraft inserts a Text argument's own
	 * content.
	 */
	public String getString() { return args == null ? text : String.format(LANGUAGE.getOrDefault(text, text), args); }
}
