// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.network.chat;

/** A chat text; the stand-in keeps it plain, with its § codes as they are. */
public interface Component {
    String getString();

    static Component literal(String text) { return () -> text; }
}
