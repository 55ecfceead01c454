// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.core.particles;

/** A kind of particle, known by its name. */
public class ParticleOptions {
    private final String name;

    public ParticleOptions(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
