// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.world.effect;

/** An effect on an entity with its duration in ticks. */
public class MobEffectInstance {
    private final String effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(String effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public String getEffect() { return effect; }

    @Override
    public String toString() { return effect + " " + duration + " ticks, amplifier " + amplifier; }
}
