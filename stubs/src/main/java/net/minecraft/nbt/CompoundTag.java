// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Named values saved with an entity; the mod only stores flags. */
public class CompoundTag {
    private final Map<String, Boolean> values = new HashMap<>();

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public boolean getBoolean(String key) { return values.getOrDefault(key, false); }
}
