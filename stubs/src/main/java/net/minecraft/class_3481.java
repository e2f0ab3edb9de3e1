// Stands in for Minecraft's BlockTags.
package net.minecraft;

public class class_3481 {
	public static final class_6862 field_33713 = of("mineable/axe");
	public static final class_6862 field_33715 = of("mineable/pickaxe");
	public static final class_6862 field_33716 = of("mineable/shovel");
	public static final class_6862 field_33717 = of("needs_diamond_tool");
	public static final class_6862 field_33718 = of("needs_iron_tool");
	public static final class_6862 field_33719 = of("needs_stone_tool");

	/**
	 * Keys hold only the id; a real TagKey also names its registry.
	 */
	private static class_6862 of(String path) {
		return new class_6862(class_2960.method_60656(path));
	}
}
