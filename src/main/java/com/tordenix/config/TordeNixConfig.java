/*
 * Holds tool and armor stats and display switches, read from a plain "key = value" text file in
 * the Fabric config directory. getInstance loads the file lazily and caches the result in a static
 * field. load parses the file over a fresh object that holds the defaults, then save rewrites the
 * file through generateConfig. parseConfig skips lines starting with // or #, and its switch cases
 * must match the keys generateConfig writes.
 */
package com.tordenix.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Config for Greater Gold mod.
 * Loaded on first access. Changes require a game restart.
 */
public class TordeNixConfig {
    /**
     * Resolved once, when the class loads.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("greater_gold.txt");
    /**
     * Null until the first getInstance call. reload replaces it, but objects handed out earlier
     * keep their old values.
     */
    private static TordeNixConfig INSTANCE;

    // Tool stats
    public int toolDurability = 500;           // Vanilla gold: 32
    public float miningSpeed = 24f;            // Vanilla gold: 12

    // Armor durability
    public int helmetDurability = 138;         // Vanilla gold: 77
    public int chestplateDurability = 200;     // Vanilla gold: 112
    public int leggingsDurability = 188;       // Vanilla gold: 105
    public int bootsDurability = 162;          // Vanilla gold: 91

    // Display settings
    public boolean showGreaterPrefix = true;   // Add "Greater" prefix to upgraded items
    /**
     * parseConfig trims the text after '=', so spaces around the prefix are lost.
     */
    public String greaterPrefix = "Greater";   // The prefix text (default: "Greater")
    public boolean showEnchantmentGlint = true; // Show enchantment glow on upgraded items

    public static TordeNixConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = load();
        }
        return INSTANCE;
    }

    /**
     * If reading fails, the printed error is the only trace: control falls to the defaults path,
     * and that save overwrites the unreadable file with defaults. A missing file takes the same
     * path and gets created.
     */
    public static TordeNixConfig load() {
        if (Files.exists(CONFIG_PATH)) {
            try {
                String content = Files.readString(CONFIG_PATH);
                TordeNixConfig config = new TordeNixConfig();
                config.parseConfig(content);
                // Write the file back so it lists every field
                config.save();
                return config;
            } catch (IOException e) {
                System.err.println("[Greater Gold] Failed to load config: " + e.getMessage());
            }
        }
        TordeNixConfig config = new TordeNixConfig();
        config.save();
        return config;
    }

    private void parseConfig(String content) {
        // Splitting on \n alone leaves a trailing \r from Windows line endings; the trim removes
        // it.
        for (String line : content.split("\n")) {
            line = line.trim();
            if (line.startsWith("//") || line.startsWith("#") || line.isEmpty()) {
                continue;
            }

            // Limit 2 splits at the first '=' only, so "greaterPrefix = A=B" gives the value A=B.
            // Lines with no '=' are skipped.
            String[] parts = line.split("=", 2);
            if (parts.length != 2) continue;

            String key = parts[0].trim();
            String value = parts[1].trim();

            try {
                // Unknown keys have no effect. When a key repeats, the last line wins.
                switch (key) {
                    case "toolDurability" -> toolDurability = Integer.parseInt(value);
                    case "miningSpeed" -> miningSpeed = Float.parseFloat(value);
                    case "helmetDurability" -> helmetDurability = Integer.parseInt(value);
                    case "chestplateDurability" -> chestplateDurability = Integer.parseInt(value);
                    case "leggingsDurability" -> leggingsDurability = Integer.parseInt(value);
                    case "bootsDurability" -> bootsDurability = Integer.parseInt(value);
                    // parseBoolean never throws. Any value other than true (ignoring case) gives
                    // false.
                    case "showGreaterPrefix" -> showGreaterPrefix = Boolean.parseBoolean(value);
                    case "greaterPrefix" -> greaterPrefix = value;
                    case "showEnchantmentGlint" -> showEnchantmentGlint = Boolean.parseBoolean(value);
                }
            } catch (NumberFormatException e) {
                // Only the integer and float cases throw here, and the field keeps its prior
                // value. For example, "toolDurability = abc" leaves 500, and the save in load then
                // replaces the bad line with 500.
                System.err.println("[Greater Gold] Invalid value for " + key + ": " + value);
            }
        }
    }

    /**
     * Parent directories are created first so a missing config folder does not fail the write.
     * Errors are printed and swallowed, so callers can't tell whether the file was written.
     */
    public void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, generateConfig());
        } catch (IOException e) {
            System.err.println("[Greater Gold] Failed to save config: " + e.getMessage());
        }
    }

    private String generateConfig() {
        StringBuilder sb = new StringBuilder();
        sb.append("// Greater Gold Config\n");
        sb.append("// Changes require a game/server restart to take effect.\n");
        sb.append("\n");
        sb.append("// Tool durability (vanilla gold: 32)\n");
        sb.append("toolDurability = ").append(toolDurability).append("\n");
        sb.append("\n");
        sb.append("// Mining speed (vanilla gold: 12.0)\n");
        sb.append("miningSpeed = ").append(miningSpeed).append("\n");
        sb.append("\n");
        sb.append("// Armor durability (vanilla gold: helmet=77, chest=112, legs=105, boots=91)\n");
        sb.append("helmetDurability = ").append(helmetDurability).append("\n");
        sb.append("chestplateDurability = ").append(chestplateDurability).append("\n");
        sb.append("leggingsDurability = ").append(leggingsDurability).append("\n");
        sb.append("bootsDurability = ").append(bootsDurability).append("\n");
        sb.append("\n");
        sb.append("// Display settings\n");
        sb.append("showGreaterPrefix = ").append(showGreaterPrefix).append("\n");
        sb.append("greaterPrefix = ").append(greaterPrefix).append("\n");
        sb.append("showEnchantmentGlint = ").append(showEnchantmentGlint).append("\n");
        return sb.toString();
    }

    /**
     * Rereads the file and rewrites it too.
     */
    public static void reload() {
        INSTANCE = load();
    }
}
