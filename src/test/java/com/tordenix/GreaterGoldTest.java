package com.tordenix;

import static org.junit.jupiter.api.Assertions.*;

import com.tordenix.config.TordeNixConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;

class GreaterGoldTest {
	/**
	 * Resolves under the stub loader's config folder, which is ./config in the working directory,
	 * so the tests write there.
	 */
	static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("greater_gold.txt");
	static final class_8052 TEMPLATE = (class_8052) TordeNixMod.GOLDEN_UPGRADE_TEMPLATE;
	/**
	 * Block states are only their tags: all four are pickaxe-mineable, and the other three add the
	 * needs_stone, needs_iron and needs_diamond tool tags in turn.
	 */
	static final class_2680 STONE = new class_2680(class_3481.field_33715);
	static final class_2680 IRON_ORE = new class_2680(class_3481.field_33715, class_3481.field_33719);
	static final class_2680 DIAMOND_ORE = new class_2680(class_3481.field_33715, class_3481.field_33718);
	static final class_2680 OBSIDIAN = new class_2680(class_3481.field_33715, class_3481.field_33717);

	@BeforeAll
	static void startGame() throws Exception {
		Game.start();
	}

	@AfterEach
	void restoreDefaultConfig() throws Exception {
		// Deleting and reloading brings back the defaults, so an edit such as a turned-off glint
		// cannot leak into the next test.
		Files.deleteIfExists(CONFIG);
		TordeNixConfig.reload();
	}

	static void editConfig(String content) throws Exception {
		Files.writeString(CONFIG, content);
		TordeNixConfig.reload();
	}

	static class_1799 stack(class_1792 item, boolean upgraded) {
		class_1799 stack = new class_1799(item);
		class_2487 nbt = new class_2487();
		// Writing false rather than leaving the key out shows that the value, not the key's
		// presence, decides.
		nbt.putBoolean("greater_gold_upgraded", upgraded);
		stack.set(class_9334.field_49628, new class_9279(nbt));
		return stack;
	}

	@Test
	void configIsCreatedReadAndRewritten() throws Exception {
		String defaults = Files.readString(CONFIG);
		assertTrue(defaults.contains("toolDurability = 500\n") && defaults.contains("miningSpeed = 24.0\n")
			&& defaults.contains("bootsDurability = 162\n") && defaults.contains("showEnchantmentGlint = true\n"), defaults);

		// Traced: lots is no number, so toolDurability stays 500; the later helmetDurability wins
		// with 9; FALSE reads as false; the split at the first = leaves A=B; the unknown key, the
		// line without = and the CRLF endings pass without error.
		editConfig("# edited\r\n\r\ntoolDurability = lots\r\nhelmetDurability = 7\r\nhelmetDurability = 9\r\n"
			+ "showGreaterPrefix = FALSE\r\ngreaterPrefix = A=B\r\nnoSuchKey = 1\r\nno equals sign\r\n");
		TordeNixConfig config = TordeNixConfig.getInstance();
		assertEquals(500, config.toolDurability);
		assertEquals(9, config.helmetDurability);
		assertFalse(config.showGreaterPrefix);
		assertEquals("A=B", config.greaterPrefix);
		// The rewrite keeps parsed values and refills keys absent from the edit with defaults,
		// such as chestplateDurability 200.
		String rewritten = Files.readString(CONFIG);
		assertTrue(rewritten.contains("helmetDurability = 9\n") && rewritten.contains("chestplateDurability = 200\n"), rewritten);
	}

	@Test
	void loadingRegistersTheTemplateUnderItsSettingsKey() {
		class_2960 id = class_2960.method_60655("greater_gold", "golden_upgrade_template");
		assertEquals(TEMPLATE, class_7923.field_41178.entries.get(id));
		assertEquals(id, TEMPLATE.key.value());
		assertEquals("Golden Upgrade Template", new class_1799(TEMPLATE).method_7964().getString());
		// A text starting with item. shows a translation key that had no entry in the loaded lang
		// file.
		TEMPLATE.texts.forEach(text -> assertFalse(text.getString().startsWith("item."), text.getString()));
	}

	@Test
	void ingredientsTabListsTheTemplate() {
		assertEquals(List.of(TEMPLATE), Game.INGREDIENTS.items);
	}

	@Test
	void builtInFortressAndBastionChestsGetOnePool() {
		assertPool(0.1f, class_39.field_615);
		List.of(class_39.field_24046, class_39.field_24047, class_39.field_24048, class_39.field_24049).forEach(key -> assertPool(0.2f, key));
		// A data-pack table with the same key, and a vanilla table outside the five chests, must
		// get no pool.
		assertEquals(List.of(), Game.loadLootTable(class_39.field_615, LootTableSource.DATA_PACK).pools);
		assertEquals(List.of(), Game.loadLootTable(class_39.of("chests/simple_dungeon"), LootTableSource.VANILLA).pools);
	}

	static void assertPool(float chance, class_5321 table) {
		var pools = Game.LOOT_TABLES.get(table).pools;
		assertEquals(1, pools.size());
		assertEquals(new class_44(1), pools.get(0).rolls);
		assertEquals(List.of(new class_219(chance)), pools.get(0).conditions);
		assertEquals(List.of(new class_77(TEMPLATE)), pools.get(0).entries);
	}

	@Test
	void smithingUpgradesOnlyWithTemplateAndIngot() {
		class_1799 ingot = new class_1799(class_1802.GOLD_INGOT);
		class_1799 pickaxe = new class_1799(class_1802.field_8335);
		// Template, golden pickaxe and gold ingot match the mod's recipe; the result keeps the
		// item and reports toolDurability 500.
		class_1799 upgraded = Game.smith(new class_1799(TEMPLATE), pickaxe, ingot);
		assertEquals(class_1802.field_8335, upgraded.method_7909());
		assertEquals(500, upgraded.method_7936());
		// The ingot in the template slot, and a sword as the addition, each match no recipe, so
		// smith gives null.
		assertNull(Game.smith(ingot, pickaxe, ingot));
		assertNull(Game.smith(new class_1799(TEMPLATE), pickaxe, new class_1799(class_1802.field_8845)));
	}

	@Test
	void upgradedGoldGearHasConfiguredDurability() {
		// Each piece reports its default config value, the hoe using toolDurability; a false flag
		// or no custom data leaves vanilla 32, and the ingot stays 0.
		assertEquals(500, stack(class_1802.field_8303, true).method_7936());
		assertEquals(138, stack(class_1802.field_8862, true).method_7936());
		assertEquals(200, stack(class_1802.field_8678, true).method_7936());
		assertEquals(188, stack(class_1802.field_8416, true).method_7936());
		assertEquals(162, stack(class_1802.field_8753, true).method_7936());
		assertEquals(32, stack(class_1802.field_8303, false).method_7936());
		assertEquals(32, new class_1799(class_1802.field_8303).method_7936());
		assertEquals(0, stack(class_1802.GOLD_INGOT, true).method_7936());
	}

	@Test
	void upgradedGoldToolsMineFasterAndHarvestMore() {
		// Upgraded tools reach miningSpeed 24 only on their own tag: the axe on stone stays 1, a
		// plain pickaxe gets vanilla 12.
		assertEquals(24f, stack(class_1802.field_8335, true).method_7924(STONE));
		assertEquals(24f, stack(class_1802.field_8825, true).method_7924(new class_2680(class_3481.field_33713)));
		assertEquals(24f, stack(class_1802.field_8322, true).method_7924(new class_2680(class_3481.field_33716)));
		assertEquals(1f, stack(class_1802.field_8825, true).method_7924(STONE));
		assertEquals(12f, stack(class_1802.field_8335, false).method_7924(STONE));

		class_1799 upgraded = stack(class_1802.field_8335, true);
		// An upgraded pickaxe harvests the stone and iron tiers but not the diamond tier; the axe
		// gains nothing outside its tag.
		assertTrue(upgraded.method_7951(IRON_ORE) && upgraded.method_7951(DIAMOND_ORE));
		assertFalse(upgraded.method_7951(OBSIDIAN));
		class_1799 plain = new class_1799(class_1802.field_8335);
		assertFalse(plain.method_7951(IRON_ORE) || plain.method_7951(DIAMOND_ORE) || plain.method_7951(OBSIDIAN));
		assertFalse(stack(class_1802.field_8825, true).method_7951(IRON_ORE));
	}

	@Test
	void upgradedGoldGearGlintsUnlessTurnedOff() throws Exception {
		assertTrue(stack(class_1802.field_8678, true).method_7958());
		assertFalse(new class_1799(class_1802.field_8678).method_7958());
		editConfig("showEnchantmentGlint = false\n");
		assertFalse(stack(class_1802.field_8678, true).method_7958());
	}

	@Test
	void upgradedGoldGearNameGetsThePrefix() throws Exception {
		class_2561 name = stack(class_1802.field_8845, true).method_7964();
		assertEquals("Greater Golden Sword", name.getString());
		// The prefixed name carries field_1065 formatting, while a custom name replaces the whole
		// name, prefix included.
		assertEquals(class_124.field_1065, name.formatting);
		class_1799 named = stack(class_1802.field_8845, true);
		named.set(class_9334.field_49631, class_2561.method_43470("Shiny"));
		assertEquals("Shiny", named.method_7964().getString());

		editConfig("greaterPrefix = Grand\n");
		assertEquals("Grand Golden Sword", stack(class_1802.field_8845, true).method_7964().getString());
		editConfig("showGreaterPrefix = false\n");
		assertEquals("Golden Sword", stack(class_1802.field_8845, true).method_7964().getString());
	}
}
