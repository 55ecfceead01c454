/*
 * Keeps each player's nickname and chat color in two in-memory maps keyed by UUID and mirrors both
 * to oblarex_data.json in the working directory. init must run first, because dataFile is null
 * until then. Every set and clear call rewrites the whole file at once, while getters read only
 * memory.
 */
package com.oblarex.mod.data;

import com.oblarex.mod.OblaRexMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NickDataManager {

    private static Path dataFile;

    private static final Map<UUID, String> nickNames  = new HashMap<>();
    private static final Map<UUID, String> chatColors = new HashMap<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void init() {
        dataFile = Paths.get("oblarex_data.json");
        // load adds to the maps without clearing them, so calling init again merges the file into
        // what is already held.
        load();
    }

    public static void setNick(UUID uuid, String nick) {
        nickNames.put(uuid, nick);
        save();
    }

    public static void clearNick(UUID uuid) {
        nickNames.remove(uuid);
        save();
    }

    public static String getNick(UUID uuid) {
        return nickNames.get(uuid);
    }

    public static boolean hasNick(UUID uuid) {
        return nickNames.containsKey(uuid);
    }

    public static void setChatColor(UUID uuid, String color) {
        chatColors.put(uuid, color);
        save();
    }

    public static String getChatColor(UUID uuid) {
        // Unlike getNick, which returns null for no nickname, this returns an empty string, so
        // callers test the two differently.
        return chatColors.getOrDefault(uuid, "");
    }

    public static void clearChatColor(UUID uuid) {
        chatColors.remove(uuid);
        save();
    }

    private static void save() {
        try {
            JsonObject root = new JsonObject();

            JsonObject nicks = new JsonObject();
            for (Map.Entry<UUID, String> e : nickNames.entrySet()) {
                nicks.addProperty(e.getKey().toString(), e.getValue());
            }
            root.add("nicks", nicks);

            JsonObject colors = new JsonObject();
            for (Map.Entry<UUID, String> e : chatColors.entrySet()) {
                colors.addProperty(e.getKey().toString(), e.getValue());
            }
            root.add("chatColors", colors);

            // If writing fails, the change stays in memory but the file keeps its old contents;
            // only a log line records it.
            Files.writeString(dataFile, GSON.toJson(root));
        } catch (IOException ex) {
            OblaRexMod.LOGGER.error("Failed to save cosmetic data", ex);
        }
    }

    private static void load() {
        // With no file, both maps start empty and the first set call creates the file.
        if (!Files.exists(dataFile)) return;
        try {
            String json = Files.readString(dataFile);
            // A top level that is not an object throws an unchecked exception caught below;
            // entries already put before any failure stay loaded.
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();

            if (root.has("nicks")) {
                JsonObject nicks = root.getAsJsonObject("nicks");
                for (Map.Entry<String, JsonElement> e : nicks.entrySet()) {
                    // A malformed UUID key or a non-string value throws an unchecked exception,
                    // caught below with the file's read and parse errors.
                    nickNames.put(UUID.fromString(e.getKey()), e.getValue().getAsString());
                }
            }

            if (root.has("chatColors")) {
                JsonObject colors = root.getAsJsonObject("chatColors");
                for (Map.Entry<String, JsonElement> e : colors.entrySet()) {
                    chatColors.put(UUID.fromString(e.getKey()), e.getValue().getAsString());
                }
            }
        } catch (IOException | RuntimeException ex) {
            OblaRexMod.LOGGER.error("Failed to load cosmetic data", ex);
        }
    }
}
