/*
 * Provides /nickreset, which lets a player clear their own stored nickname and remove the custom
 * name applied by the nick commands.
 */
package com.oblarex.mod.commands;

import com.oblarex.mod.config.PermissionHelper;
import com.oblarex.mod.data.NickDataManager;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class NickResetCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("nickreset")
            .requires(src -> PermissionHelper.has(src, PermissionHelper.NODE_NICK_RESET))
            .executes(ctx -> {
                ServerPlayer player;
                try {
                    // Only the caller's own nickname is reset; there is no target argument.
                    player = ctx.getSource().getPlayerOrException();
                } catch (Exception e) {
                    ctx.getSource().sendFailure(Component.literal("Must be a player."));
                    return 0;
                }
                // Both the stored entry keyed by UUID and the live custom name are cleared,
                // matching the two things setNick sets.
                NickDataManager.clearNick(player.getUUID());
                player.setCustomName(null);
                ctx.getSource().sendSuccess(() -> Component.literal("§aYour nickname has been reset."), false);
                return 1;
            })
        );
    }
}
