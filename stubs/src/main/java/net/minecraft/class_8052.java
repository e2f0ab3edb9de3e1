// Stands in for Minecraft's SmithingTemplateItem: an item with its four tooltip texts.
package net.minecraft;

import java.util.List;

public class class_8052 extends class_1792 {
	public final List<class_2561> texts;

	public class_8052(class_2561 appliesTo, class_2561 ingredients, class_2561 baseSlotDescription, class_2561 additionsSlotDescription,
			List<class_2960> emptyBaseSlotTextures, List<class_2960> emptyAdditionsSlotTextures, class_1792.class_1793 settings) {
		super(settings);
		texts = List.of(appliesTo, ingredients, baseSlotDescription, additionsSlotDescription);
	}
}
