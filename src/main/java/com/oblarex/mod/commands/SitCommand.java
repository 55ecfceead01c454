/*
 * Provides /sit, which seats the player on a new invisible, gravity-free marker armor stand at
 * their position; running it again dismounts them. The static map remembers each player's stand,
 * so standing up, sitting again or cleanupPlayer can discard it. The map is held only in memory.
 */
package com.oblarex.mod.commands;

import com.oblarex.mod.config.PermissionHelper;
import com.mojang.brigadier.CommandDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.phys.Vec3;

public class SitCommand {

    // Track which armor stand each player is sitting on
    private static final Map<UUID, ArmorStand> SITTING_STANDS = new HashMap<>();

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("sit")
            .requires(src -> PermissionHelper.has(src, PermissionHelper.NODE_SIT))
            .executes(ctx -> {
                ServerPlayer player;
                try {
                    player = ctx.getSource().getPlayerOrException();
                } catch (Exception e) {
                    ctx.getSource().sendFailure(Component.literal("Must be a player."));
                    return 0;
                }

                UUID uuid = player.getUUID();

                // If already riding something, stand up
                if (player.isPassenger()) {
                    player.stopRiding();
                    ArmorStand old = SITTING_STANDS.remove(uuid);
                    if (old != null) old.discard();
                    ctx.getSource().sendSuccess(() -> Component.literal("§eYou stood up."), false);
                    return 1;
                }

                // Remove any old stand
                if (SITTING_STANDS.containsKey(uuid)) {
                    ArmorStand old = SITTING_STANDS.remove(uuid);
                    if (old != null) old.discard();
                }

                Vec3 pos = player.position();
                ArmorStand stand = new ArmorStand(EntityType.ARMOR_STAND, player.level());
                stand.setPos(pos.x, pos.y, pos.z);
                stand.setInvisible(true);
                stand.setNoGravity(true);

                // Make it a marker so it has no hitbox
                CompoundTag nbt = new CompoundTag();
                // The stand's own save data is written out, the Marker and other flags are set on
                // it, and it is read back, which applies those flags to the live stand.
                stand.addAdditionalSaveData(nbt);
                nbt.putBoolean("Marker", true);
                nbt.putBoolean("NoAI", true);
                nbt.putBoolean("PersistenceRequired", true);
                stand.readAdditionalSaveData(nbt);

                player.level().addFreshEntity(stand);
                // The stand is added to the level before the player mounts it, and force is true
                // so the mount is not refused.
                player.startRiding(stand, true);
                SITTING_STANDS.put(uuid, stand);

                ctx.getSource().sendSuccess(() -> Component.literal("§aSitting down! Use §e/sit §aagain to stand up."), false);
                return 1;
            })
        );
    }

    /**
     * Removes and discards the player's tracked stand, doing nothing if none is tracked.
     */
    public static void cleanupPlayer(UUID uuid) {
        ArmorStand stand = SITTING_STANDS.remove(uuid);
        if (stand != null) stand.discard();
    }
}
