/*
 * Provides a /hat command that swaps the calling player's main-hand item with whatever is in the
 * head slot, so any held item can be worn.
 */
package com.oblarex.mod.commands;

import com.oblarex.mod.config.PermissionHelper;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class HatCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("hat")
                .requires(src -> PermissionHelper.has(src, PermissionHelper.NODE_HAT))
                .executes(ctx -> {
                    ServerPlayer player;
                    try {
                        player = ctx.getSource().getPlayerOrException();
                    } catch (Exception e) {
                        ctx.getSource().sendFailure(Component.literal("Must be a player."));
                        return 0;
                    }

                    ItemStack inHand = player.getMainHandItem();
                    // An empty hand is rejected, so the command cannot be used just to take the
                    // helmet off.
                    if (inHand.isEmpty()) {
                        ctx.getSource().sendFailure(Component.literal("Hold an item in your main hand to wear as a hat!"));
                        return 0;
                    }

                    // Swap helmet slot with main hand item
                    ItemStack currentHelmet = player.getItemBySlot(EquipmentSlot.HEAD);
                    // Both stacks are copied before placement, so each slot receives its own stack
                    // object; an empty head slot yields an empty copy, which leaves the hand empty
                    // after the swap.
                    player.setItemSlot(EquipmentSlot.HEAD, inHand.copy());
                    player.setItemInHand(InteractionHand.MAIN_HAND, currentHelmet.copy());

                    // inHand still refers to the stack read before the swap, so the message names
                    // the item that went onto the head.
                    ctx.getSource().sendSuccess(() -> Component.literal("§aYou put §e" + inHand.getHoverName().getString() + " §aon your head!"), false);
                    return 1;
                })
        );
    }
}
