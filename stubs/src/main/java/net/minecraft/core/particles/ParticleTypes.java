// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions HEART = new ParticleOptions("heart");
    public static final ParticleOptions FLAME = new ParticleOptions("flame");
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
    public static final ParticleOptions LARGE_SMOKE = new ParticleOptions("large_smoke");
    public static final ParticleOptions ENCHANT = new ParticleOptions("enchant");
    public static final ParticleOptions SNOWFLAKE = new ParticleOptions("snowflake");
}
