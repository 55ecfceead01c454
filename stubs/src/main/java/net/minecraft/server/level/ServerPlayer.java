// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A player, with the offline-mode UUID of its name and a permission level of 0, or 4 for an op. */
public class ServerPlayer extends LivingEntity {
    private final MinecraftServer server;
    private final int permissionLevel;

    public ServerPlayer(MinecraftServer server, String name, boolean op) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name, server.overworld());
        this.server = server;
        this.permissionLevel = op ? 4 : 0;
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel serverLevel() { return level(); }
    public boolean hasPermissions(int level) { return permissionLevel >= level; }

    public void sendSystemMessage(Component message) {
        server.print("[" + getName().getString() + "] " + message.getString());
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, permissionLevel);
    }
}
