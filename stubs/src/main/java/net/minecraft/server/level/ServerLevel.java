// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.List;

/** The world: the entities in it, players among them; particles sent are printed. */
public class ServerLevel {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) { this.server = server; }

    public List<Entity> getEntities() { return entities; }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        server.print(String.format("particle %s x%d at %.2f %.2f %.2f", type, count, x, y, z));
        return count;
    }
}
