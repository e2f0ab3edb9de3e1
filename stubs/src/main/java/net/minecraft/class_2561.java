// Stands in for Minecraft's Text: a literal or translated string, its formatting and the texts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2561 {
	/** The loaded en_us translations. */
	public static final Map<String, String> LANG = new HashMap<>();
	final String text;
	final boolean translatable;
	final List<class_2561> siblings = new ArrayList<>();
	public class_124 formatting;

	class_2561(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public static class_5250 method_43471(String key) {
		return new class_5250(key, true);
	}

	public static class_5250 method_43470(String text) {
		return new class_5250(text, false);
	}

	public String getString() {
		StringBuilder string = new StringBuilder(translatable ? LANG.getOrDefault(text, text) : text);
		siblings.forEach(sibling -> string.append(sibling.getString()));
		return string.toString();
	}
}
