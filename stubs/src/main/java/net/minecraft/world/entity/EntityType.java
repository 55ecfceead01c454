// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.world.entity;

import net.minecraft.world.entity.decoration.ArmorStand;

/** The kind of an entity, known by its id. */
public class EntityType<T extends Entity> {
    public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>("armor_stand");

    private final String id;

    private EntityType(String id) { this.id = id; }

    @Override
    public String toString() { return id; }
}
