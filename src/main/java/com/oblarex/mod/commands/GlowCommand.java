/*
 * Provides a /glow command that toggles the glowing effect on the calling player, for either a
 * duration given in seconds or a default.
 */
package com.oblarex.mod.commands;

import com.oblarex.mod.config.PermissionHelper;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class GlowCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("glow")
            .requires(src -> PermissionHelper.has(src, PermissionHelper.NODE_GLOW))
            // 5 minutes of glow by default
            .executes(ctx -> toggleGlow(ctx.getSource(), 6000))
            .then(Commands.argument("seconds", IntegerArgumentType.integer(1, 3600))
                .executes(ctx -> toggleGlow(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "seconds") * 20))
            )
        );
    }

    private static int toggleGlow(CommandSourceStack src, int ticks) {
        ServerPlayer player;
        try {
            player = src.getPlayerOrException();
        } catch (Exception e) {
            src.sendFailure(Component.literal("Must be a player."));
            return 0;
        }
        // Any active glow is removed whatever duration was asked for, so running /glow 60 while
        // glowing turns it off rather than resetting the timer.
        if (player.hasEffect(MobEffects.GLOWING)) {
            player.removeEffect(MobEffects.GLOWING);
            src.sendSuccess(() -> Component.literal("§7Glow effect removed."), false);
        } else {
            // Amplifier 0, with the ambient, particle-visibility and icon flags all false, so the
            // effect shows no particles or icon.
            player.addEffect(new MobEffectInstance(MobEffects.GLOWING, ticks, 0, false, false, false));
            int seconds = ticks / 20;
            src.sendSuccess(() -> Component.literal("§aYou are now glowing for §e" + seconds + "s§a!"), false);
        }
        return 1;
    }
}
