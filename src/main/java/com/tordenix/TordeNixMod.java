/*
 * Creates one item, the Golden Upgrade Template, and hands it out through the creative menu and
 * through chest loot tables. The item object is built when the class loads, in the static field
 * initializer. onInitialize then loads the config, registers that same object under
 * greater_gold:golden_upgrade_template, and hooks the item-group and loot-table events. The loot
 * callbacks run later, once for each table the game builds.
 */
package com.tordenix;

import com.tordenix.config.TordeNixConfig;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_219;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8052;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Greater Gold Mod - Adds a Golden Upgrade Template that upgrades
 * golden tools and armor.
 */
public class TordeNixMod implements ModInitializer {
	/**
	 * Used as the logger name, but the item ids below spell out the same "greater_gold" namespace
	 * as literals, so changing this value alone does not move them.
	 */
	public static final String MOD_ID = "greater_gold";

	// Logger for this mod
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// The Golden Upgrade Template item
	public static final class_1792 GOLDEN_UPGRADE_TEMPLATE = createGoldenUpgradeTemplate();

	/**
	 * Passes four translated texts (the first two colored with class_124.field_1078), nine
	 * empty-slot icon ids for tools and armor, one ingot icon, and settings carrying a registry
	 * key. That key has to name the same id onInitialize registers the item under.
	 */
	private static class_1792 createGoldenUpgradeTemplate() {
		return new class_8052(
			class_2561.method_43471("item.greater_gold.golden_upgrade_template.applies_to").method_27692(class_124.field_1078),
			class_2561.method_43471("item.greater_gold.golden_upgrade_template.ingredients").method_27692(class_124.field_1078),
			class_2561.method_43471("item.greater_gold.golden_upgrade_template.base_slot_description"),
			class_2561.method_43471("item.greater_gold.golden_upgrade_template.additions_slot_description"),
			List.of(
				class_2960.method_60656("item/empty_slot_sword"),
				class_2960.method_60656("item/empty_slot_pickaxe"),
				class_2960.method_60656("item/empty_slot_axe"),
				class_2960.method_60656("item/empty_slot_hoe"),
				class_2960.method_60656("item/empty_slot_shovel"),
				class_2960.method_60656("item/empty_slot_helmet"),
				class_2960.method_60656("item/empty_slot_chestplate"),
				class_2960.method_60656("item/empty_slot_leggings"),
				class_2960.method_60656("item/empty_slot_boots")
			),
			List.of(class_2960.method_60656("item/empty_slot_ingot")),
			new class_1792.class_1793()
				.method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("greater_gold", "golden_upgrade_template")))
		);
	}

	/**
	 * getInstance is called first so the config file is read or created at startup, not on the
	 * first item check.
	 */
	@Override
	public void onInitialize() {
		// Initialize config (loads or creates the config file)
		TordeNixConfig.getInstance();
		
		// Register the Golden Upgrade Template
		class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("greater_gold", "golden_upgrade_template"), GOLDEN_UPGRADE_TEMPLATE);

		// Add to creative menu
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries ->
			entries.method_45421(GOLDEN_UPGRADE_TEMPLATE)
		);

		// Add template to nether fortress loot chests
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			// isBuiltin() limits the change to the game's own tables, so a table replaced by a
			// data pack is left alone. The added pool rolls once and its single entry passes the
			// 0.1f chance check, so about one matching chest in ten holds one template.
			if (source.isBuiltin() && class_39.field_615.equals(key)) {
				// 10% chance for 1 Golden Upgrade Template
				class_55.class_56 pool = class_55.method_347()
					.method_352(class_44.method_32448(1))
					.method_356(class_219.method_932(0.1f))
					.method_351(class_77.method_411(GOLDEN_UPGRADE_TEMPLATE));
				tableBuilder.method_336(pool);
			}
		});

		// Add template to bastion loot chests
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			// Same pattern as the hook above, but it matches any of four keys and uses a 0.2f
			// chance, so about one chest in five among them gets a template.
			if (source.isBuiltin() && (
				class_39.field_24046.equals(key) ||
				class_39.field_24047.equals(key) ||
				class_39.field_24049.equals(key) ||
				class_39.field_24048.equals(key)
			)) {
				// 20% chance for 1 Golden Upgrade Template
				class_55.class_56 pool = class_55.method_347()
					.method_352(class_44.method_32448(1))
					.method_356(class_219.method_932(0.2f))
					.method_351(class_77.method_411(GOLDEN_UPGRADE_TEMPLATE));
				tableBuilder.method_336(pool);
			}
		});

		LOGGER.info("Greater Gold loaded: find Golden Upgrade Templates in Nether structures to upgrade your gold gear!");
	}
}
