// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.world.effect;

/** Effects are known by their id. */
public class MobEffects {
    public static final String GLOWING = "glowing";
}
