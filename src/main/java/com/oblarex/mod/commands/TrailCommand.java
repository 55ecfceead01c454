/*
 * Provides /trail, which stores a chosen particle trail type per player UUID in an in-memory map
 * and reports the current one. It only records the choice; getTrail, clearTrail and getParticle
 * are static lookups for other code, with getParticle mapping each type to a vanilla particle.
 * Choosing NONE removes the entry instead of storing it, and lookups fall back to NONE.
 */
package com.oblarex.mod.commands;

import com.oblarex.mod.config.PermissionHelper;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class TrailCommand {

    /**
     * Declaration order sets the order of both the suggestions and the option list.
     */
    public enum TrailType { NONE, HEARTS, FLAMES, SPARKLES, SMOKE, MAGIC, SNOWFLAKES }

    // Map of player UUID -> active trail type
    private static final Map<UUID, TrailType> ACTIVE_TRAILS = new HashMap<>();

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("trail")
            .requires(src -> PermissionHelper.has(src, PermissionHelper.NODE_TRAIL))
            .then(Commands.argument("type", StringArgumentType.word())
                .suggests((ctx, builder) -> {
                    // Suggestions are lowercase enum names, such as "hearts".
                    for (TrailType t : TrailType.values()) builder.suggest(t.name().toLowerCase());
                    return builder.buildFuture();
                })
                .executes(ctx -> {
                    CommandSourceStack src = ctx.getSource();
                    ServerPlayer player;
                    try {
                        player = src.getPlayerOrException();
                    } catch (Exception e) {
                        src.sendFailure(Component.literal("Must be a player."));
                        return 0;
                    }

                    // Upper-casing makes matching case-insensitive: "Flames" and "flames" both
                    // become FLAMES, while any word that is not an enum name makes valueOf throw
                    // and is reported.
                    String typeStr = StringArgumentType.getString(ctx, "type").toUpperCase();
                    TrailType type;
                    try {
                        type = TrailType.valueOf(typeStr);
                    } catch (IllegalArgumentException e) {
                        src.sendFailure(Component.literal("Unknown trail type. Options: " + getTrailList()));
                        return 0;
                    }

                    UUID uuid = player.getUUID();
                    // NONE removes the entry rather than storing it, so the map keeps only active
                    // trails.
                    if (type == TrailType.NONE) {
                        ACTIVE_TRAILS.remove(uuid);
                        src.sendSuccess(() -> Component.literal("§7Trail disabled."), false);
                    } else {
                        ACTIVE_TRAILS.put(uuid, type);
                        src.sendSuccess(() -> Component.literal("§aTrail set to §e" + type.name() + "§a!"), false);
                    }
                    return 1;
                })
            )
            .executes(ctx -> {
                // With no args, show current trail
                ServerPlayer player;
                // Registered on the root literal, so a bare /trail reaches this branch; a player
                // with no entry is shown "none".
                try {
                    player = ctx.getSource().getPlayerOrException();
                } catch (Exception e) {
                    ctx.getSource().sendFailure(Component.literal("Must be a player."));
                    return 0;
                }
                TrailType current = ACTIVE_TRAILS.getOrDefault(player.getUUID(), TrailType.NONE);
                ctx.getSource().sendSuccess(() -> Component.literal("§aCurrent trail: §e" + current.name().toLowerCase() + "\n§7Options: " + getTrailList()), false);
                return 1;
            })
        );
    }

    /**
     * Joins lowercase names with ", ", giving "none, hearts, flames, sparkles, smoke, magic,
     * snowflakes".
     */
    private static String getTrailList() {
        StringBuilder sb = new StringBuilder();
        for (TrailType t : TrailType.values()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(t.name().toLowerCase());
        }
        return sb.toString();
    }

    /** Returns the player's active trail, or NONE if there is none */
    public static TrailType getTrail(UUID uuid) { return ACTIVE_TRAILS.getOrDefault(uuid, TrailType.NONE); }

    /**
     * Drops the player's entry, so getTrail returns NONE afterwards.
     */
    public static void clearTrail(UUID uuid) { ACTIVE_TRAILS.remove(uuid); }

    /** Returns the ParticleOptions for a given trail type */
    public static ParticleOptions getParticle(TrailType type) {
        // NONE has no case of its own and falls to the default branch, so getParticle(NONE)
        // returns HEART, the same as HEARTS.
        return switch (type) {
            case HEARTS -> ParticleTypes.HEART;
            case FLAMES -> ParticleTypes.FLAME;
            // SPARKLES uses the end rod particle and MAGIC the enchanting glyph particle.
            case SPARKLES -> ParticleTypes.END_ROD;
            case SMOKE -> ParticleTypes.LARGE_SMOKE;
            case MAGIC -> ParticleTypes.ENCHANT;
            case SNOWFLAKES -> ParticleTypes.SNOWFLAKE;
            default -> ParticleTypes.HEART;
        };
    }
}
