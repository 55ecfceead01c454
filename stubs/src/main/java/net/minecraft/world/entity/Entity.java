// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;

/** An entity: its identity, names, position, flags, level and the vehicle it rides. */
public class Entity {
    private final UUID uuid;
    private final String name;
    private final ServerLevel level;
    private Component customName;
    private boolean customNameVisible;
    private boolean invisible;
    private boolean noGravity;
    private double x, y, z;
    private Entity vehicle;

    protected Entity(UUID uuid, String name, ServerLevel level) {
        this.uuid = uuid;
        this.name = name;
        this.level = level;
    }

    public UUID getUUID() { return uuid; }
    /**
     * The custom name is ignored here and the plain name is always returned. In Minecraft, a set
     * custom name is returned instead for most entities.
     */
    public Component getName() { return Component.literal(name); }
    public void setCustomName(Component customName) { this.customName = customName; }
    public void setCustomNameVisible(boolean visible) { this.customNameVisible = visible; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public ServerLevel level() { return level; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 position() { return new Vec3(x, y, z); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    /**
     * Riding always succeeds here and the force flag is ignored. Minecraft can refuse a mount and
     * return false.
     */
    public boolean startRiding(Entity vehicle, boolean force) {
        this.vehicle = vehicle;
        return true;
    }

    public void stopRiding() { vehicle = null; }
    public boolean isPassenger() { return vehicle != null; }

    /** Takes the entity out of its level; whoever rode it is dismounted. */
    public void discard() {
        level.getEntities().remove(this);
        for (Entity other : level.getEntities()) if (other.vehicle == this) other.stopRiding();
    }

    @Override
    public String toString() {
        return name + (customName == null ? "" : " named " + customName.getString() + (customNameVisible ? " (shown)" : ""))
                + String.format(" at %.2f %.2f %.2f", x, y, z) + (invisible ? ", invisible" : "")
                + (noGravity ? ", no gravity" : "") + (vehicle == null ? "" : ", riding " + vehicle.name);
    }
}
