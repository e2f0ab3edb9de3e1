// Stands in for Minecraft's MutableText.
package net.minecraft;

public class class_5250 extends class_2561 {
	class_5250(String text, boolean translatable) {
		super(text, translatable);
	}

	public class_5250 method_27692(class_124 formatting) {
		// Keeps only the last one; MutableText merges it into the style.
		this.formatting = formatting;
		return this;
	}

	public class_5250 method_10852(class_2561 text) {
		siblings.add(text);
		return this;
	}
}
