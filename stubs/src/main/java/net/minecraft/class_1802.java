// Stands in for Minecraft's Items: the gold gear and the gold ingot, with their vanilla names and max damage.
package net.minecraft;

public class class_1802 {
	public static final class_1792 field_8845 = register("golden_sword", "Golden Sword", 32, null);
	public static final class_1792 field_8335 = register("golden_pickaxe", "Golden Pickaxe", 32, class_3481.field_33715);
	public static final class_1792 field_8825 = register("golden_axe", "Golden Axe", 32, class_3481.field_33713);
	public static final class_1792 field_8322 = register("golden_shovel", "Golden Shovel", 32, class_3481.field_33716);
	public static final class_1792 field_8303 = register("golden_hoe", "Golden Hoe", 32, null);
	public static final class_1792 field_8862 = register("golden_helmet", "Golden Helmet", 77, null);
	public static final class_1792 field_8678 = register("golden_chestplate", "Golden Chestplate", 112, null);
	public static final class_1792 field_8416 = register("golden_leggings", "Golden Leggings", 105, null);
	public static final class_1792 field_8753 = register("golden_boots", "Golden Boots", 91, null);
	public static final class_1792 GOLD_INGOT = register("gold_ingot", "Gold Ingot", 0, null);

	/**
	 * Unlike Items, this also writes the English name into the translation map, and the hoe gets
	 * no tag, though vanilla hoes suit hoe-mineable blocks.
	 */
	private static class_1792 register(String path, String name, int maxDamage, class_6862 tool) {
		class_2960 id = class_2960.method_60656(path);
		class_2561.LANG.put("item.minecraft." + path, name);
		class_1792.class_1793 settings = new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, id));
		return class_2378.method_10230(class_7923.field_41178, id, new class_1792(settings.gear(maxDamage, tool)));
	}
}
