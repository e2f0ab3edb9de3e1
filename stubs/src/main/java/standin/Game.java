// Stands in for Minecraft's start-up: the mods' entrypoints, the Ingredients tab, loot tables and smithing recipes.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.*;

public class Game {
	public static final FabricItemGroupEntries INGREDIENTS = new FabricItemGroupEntries();
	public static final Map<class_5321, class_52.class_53> LOOT_TABLES = new LinkedHashMap<>();
	public static final List<JsonObject> SMITHING_RECIPES = new ArrayList<>();
	private static boolean started;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Registered items: " + class_7923.field_41178.entries.keySet());
		System.out.println("Ingredients tab: " + INGREDIENTS.items);
		LOOT_TABLES.forEach((key, table) -> System.out.println("Loot table " + key.value() + ": " + table.pools));
		for (JsonObject recipe : SMITHING_RECIPES) {
			class_1799 result = smith(new class_1799(item(recipe, "template")), new class_1799(item(recipe, "base")), new class_1799(item(recipe, "addition")));
			System.out.println("Smithing gives " + result.method_7964().getString() + ": max damage " + result.method_7936() + ", glint " + result.method_7958()
				+ ", speed on stone " + result.method_7924(new class_2680(class_3481.field_33715))
				+ ", harvests iron ore " + result.method_7951(new class_2680(class_3481.field_33715, class_3481.field_33719)));
		}
	}

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		Class.forName(class_1802.class.getName());
		for (Path root : Loader.MODS.keySet()) {
			// assets/<namespace>/lang/en_us.json and data/<namespace>/recipe/*.json
			for (Path file : Files.walk(root, 4).filter(file -> file.endsWith("lang/en_us.json") || file.getParent().endsWith("recipe")).toList()) {
				JsonObject json = new JsonParser().parse(Files.readString(file)).getAsJsonObject();
				if (file.endsWith("en_us.json")) {
					json.entrySet().forEach(entry -> class_2561.LANG.put(entry.getKey(), entry.getValue().getAsString()));
				} else if (json.get("type").getAsString().equals("minecraft:smithing_transform")) {
					SMITHING_RECIPES.add(json);
				}
			}
		}
		Loader.runEntrypoints();
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).listeners.forEach(listener -> listener.modifyEntries(INGREDIENTS));
		for (class_5321 key : List.of(class_39.field_615, class_39.field_24046, class_39.field_24047, class_39.field_24048, class_39.field_24049)) {
			LOOT_TABLES.put(key, loadLootTable(key, LootTableSource.VANILLA));
		}
	}

	/** Fires MODIFY for a loot table from the given source, as the game does when it loads one. */
	public static class_52.class_53 loadLootTable(class_5321 key, LootTableSource source) {
		class_52.class_53 builder = new class_52.class_53();
		// The builder starts empty and registries is null; in the game the builder already holds
		// the table's own pools and registries is a real lookup.
		LootTableEvents.MODIFY.listeners.forEach(listener -> listener.modifyLootTable(key, builder, source, null));
		return builder;
	}

	/** The smithing table's output: the result of the recipe that matches all three items, else null. */
	public static class_1799 smith(class_1799 template, class_1799 base, class_1799 addition) {
		for (JsonObject recipe : SMITHING_RECIPES) {
			if (item(recipe, "template") == template.method_7909() && item(recipe, "base") == base.method_7909()
					&& item(recipe, "addition") == addition.method_7909()) {
				JsonObject result = recipe.getAsJsonObject("result");
				class_1799 stack = new class_1799(item(result, "id"));
				stack.components.putAll(base.components);
				// Only custom_data is read from the result, each value as a boolean; the game
				// applies every result component.
				if (result.has("components") && result.getAsJsonObject("components").has("minecraft:custom_data")) {
					class_2487 nbt = new class_2487();
					result.getAsJsonObject("components").getAsJsonObject("minecraft:custom_data").entrySet()
						.forEach(entry -> nbt.putBoolean(entry.getKey(), entry.getValue().getAsBoolean()));
					stack.set(class_9334.field_49628, new class_9279(nbt));
				}
				return stack;
			}
		}
		// null stands for an empty output slot, where the game gives an empty stack.
		return null;
	}

	private static class_1792 item(JsonObject json, String key) {
		String[] id = json.get(key).getAsString().split(":", 2);
		return class_7923.field_41178.entries.get(class_2960.method_60655(id[0], id[1]));
	}
}
