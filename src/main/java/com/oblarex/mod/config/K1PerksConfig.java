/*
 * Keeps an on/off flag for each command name in the fixed key list: every key starts enabled, then
 * values from configs/K1Perks/oblarex.toml (relative to the working directory) override them, or
 * the file is created from the defaults if absent. init must run before isEnabled reflects the
 * file; until then the map is empty and every lookup returns true. load reads only the [commands]
 * section, and if any known key has no line it rewrites the whole file via save, which writes the
 * current flags in list order. I/O errors are only logged, so the in-memory flags stay usable.
 */
package com.oblarex.mod.config;

import com.oblarex.mod.OblaRexMod;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * K1Perks — command toggle config.
 *
 * File location:  configs/K1Perks/oblarex.toml
 */
public class K1PerksConfig {

    private static final Path CONFIG_DIR =
            Paths.get("configs", "K1Perks");

    private static final Path CONFIG_FILE =
            CONFIG_DIR.resolve("oblarex.toml");

    /**
     * Holds only keys from COMMAND_KEYS, all lowercase, because load ignores any key not already
     * present here.
     */
    private static final Map<String, Boolean> ENABLED = new LinkedHashMap<>();

    // All commands with their defaults (all enabled by default)
    private static final List<String> COMMAND_KEYS = List.of(
            "nick", "nickreset", "nicka",
            "hat", "sit", "speed", "flyspeed",
            "glow", "trail", "chatcolor"
    );

    public static void init() {
        // Seeding must come before load: it sets the defaults for keys the file omits and decides
        // which file keys load accepts.
        for (String key : COMMAND_KEYS) ENABLED.put(key, true);

        try {
            // A failure here is logged and startup continues; the save or load that follows will
            // then fail and log its own error.
            Files.createDirectories(CONFIG_DIR);
        } catch (IOException e) {
            OblaRexMod.LOGGER.error("Failed to create config dir: {}", CONFIG_DIR, e);
        }

        if (Files.exists(CONFIG_FILE)) {
            load();
        } else {
            save();
            OblaRexMod.LOGGER.info("Created default K1Perks config at {}", CONFIG_FILE);
        }
        // Logged on every path, including right after creating the defaults or after a read error
        // in load.
        OblaRexMod.LOGGER.info("K1Perks config loaded from {}", CONFIG_FILE);
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /** Returns true if the given command key is enabled. Defaults to true if unknown. */
    public static boolean isEnabled(String commandKey) {
        // Lowercasing matches the stored keys, so "NICK" finds "nick"; a name not in the list,
        // such as "fly", returns true.
        return ENABLED.getOrDefault(commandKey.toLowerCase(), true);
    }

    // ── Load ──────────────────────────────────────────────────────────────────

    private static void load() {
        try {
            List<String> lines = Files.readAllLines(CONFIG_FILE);
            boolean inCommandsSection = false;

            for (String raw : lines) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.equals("[commands]")) { inCommandsSection = true; continue; }
                // Any other header ends the section, so "nick = false" under "[other]" is ignored.
                if (line.startsWith("[")) { inCommandsSection = false; continue; }
                if (inCommandsSection && line.contains("=")) {
                    // Limit 2 splits only at the first "=", so "  Nick = FALSE " gives key "nick"
                    // and value "false".
                    String[] parts = line.split("=", 2);
                    String key   = parts[0].trim().toLowerCase();
                    String value = parts[1].trim().toLowerCase();
                    if (ENABLED.containsKey(key)) {
                        // Only true, 1 or yes enable; any other value disables, including "on" or
                        // "true # note", since inline comments are not stripped.
                        ENABLED.put(key, value.equals("true") || value.equals("1") || value.equals("yes"));
                    }
                }
            }
            // Check if any keys are missing from the file — rewrite file to add them
            boolean needsUpdate = COMMAND_KEYS.stream()
                    .anyMatch(k -> !containsKey(lines, k));
            // containsKey searches every line, not just [commands], and is case-sensitive, so a
            // line "Nick=false" is loaded yet counts as missing and triggers a rewrite; that
            // rewrite replaces the file, dropping user comments and unknown keys but keeping
            // loaded values.
            if (needsUpdate) {
                save();
                OblaRexMod.LOGGER.info("Config updated with new entries.");
            }
        } catch (IOException e) {
            OblaRexMod.LOGGER.error("Failed to read config at {}", CONFIG_FILE, e);
        }
    }

    private static boolean containsKey(List<String> lines, String key) {
        return lines.stream().anyMatch(l -> {
            String t = l.trim();
            // Requiring a space or "=" after the key keeps "nickreset = true" from counting as a
            // line for "nick".
            return t.startsWith(key + " ") || t.startsWith(key + "=");
        });
    }

    // ── Save ──────────────────────────────────────────────────────────────────

    private static void save() {
        // Opening with default options truncates an existing file, so every save rewrites it in
        // full.
        try (BufferedWriter w = Files.newBufferedWriter(CONFIG_FILE)) {
            w.write("# ============================================================\n");
            w.write("# OblaRex (K1Perks) — Command Toggle Config\n");
            w.write("# Location: configs/K1Perks/oblarex.toml\n");
            w.write("#\n");
            w.write("# Set any command to false to completely disable it.\n");
            w.write("# Requires a server restart to take effect.\n");
            w.write("#\n");
            w.write("# Permission nodes (for FTB Ranks / other perm plugins):\n");
            w.write("#   k1perks.nick, k1perks.nickreset, k1perks.nicka\n");
            w.write("#   k1perks.hat, k1perks.sit, k1perks.speed, k1perks.flyspeed\n");
            w.write("#   k1perks.glow, k1perks.trail, k1perks.chatcolor\n");
            w.write("# ============================================================\n\n");
            w.write("[commands]\n\n");

            Map<String, String> desc = Map.ofEntries(
                    Map.entry("nick",         "  # /nick <name> — set display name (supports &color codes)"),
                    Map.entry("nickreset",    "  # /nickreset — remove your own nickname"),
                    Map.entry("nicka",        "  # /nicka <player> <name> — admin: set another player's nick"),
                    Map.entry("hat",          "  # /hat — wear held item as a cosmetic helmet"),
                    Map.entry("sit",          "  # /sit — sit on the ground (toggle)"),
                    Map.entry("speed",        "  # /speed [1-10] — multiply walk speed"),
                    Map.entry("flyspeed",     "  # /flyspeed [1-10] — multiply fly speed"),
                    Map.entry("glow",         "  # /glow [seconds] — toggle glowing outline"),
                    Map.entry("trail",        "  # /trail <type> — particle trail cosmetic"),
                    Map.entry("chatcolor",    "  # /chatcolor <color> — colorize chat messages")
            );

            for (String key : COMMAND_KEYS) {
                // A key without a description gets a bare "# key" line.
                w.write(desc.getOrDefault(key, "  # " + key) + "\n");
                w.write("  " + key + " = " + ENABLED.get(key) + "\n\n");
            }
        } catch (IOException e) {
            OblaRexMod.LOGGER.error("Failed to write config at {}", CONFIG_FILE, e);
        }
    }
}
