// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.world.entity.decoration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import java.util.UUID;

/** An armor stand; its Marker, Invisible and NoGravity flags go through its saved data. */
public class ArmorStand extends LivingEntity {
    private boolean marker;

    public ArmorStand(EntityType<ArmorStand> type, ServerLevel level) {
        super(UUID.randomUUID(), type.toString(), level);
    }

    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putBoolean("Marker", marker);
        tag.putBoolean("Invisible", isInvisible());
        tag.putBoolean("NoGravity", isNoGravity());
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        marker = tag.getBoolean("Marker");
        setInvisible(tag.getBoolean("Invisible"));
        setNoGravity(tag.getBoolean("NoGravity"));
    }

    @Override
    public String toString() { return super.toString() + (marker ? ", marker" : ""); }
}
