// Stands in for Minecraft's LootTables: the chest tables the mod adds to.
package net.minecraft;

public class class_39 {
	public static final class_5321 field_615 = of("chests/nether_bridge");
	public static final class_5321 field_24046 = of("chests/bastion_treasure");
	public static final class_5321 field_24047 = of("chests/bastion_other");
	public static final class_5321 field_24048 = of("chests/bastion_bridge");
	public static final class_5321 field_24049 = of("chests/bastion_hoglin_stable");

	public static class_5321 of(String path) {
		return new class_5321(class_2960.method_60656("loot_table"), class_2960.method_60656(path));
	}
}
