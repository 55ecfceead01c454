/*
 * Registers /chatcolor for sources that pass the chat colour permission check, turns a colour name
 * into its § code by the name's place in the list, and stores that code for the player's UUID, or
 * clears it on "reset". Both choices report back to the player, and a name outside the list fails
 * with every option spelled out. Completions offer the sixteen names in list order, then "reset".
 */
package com.oblarex.mod.commands;

import com.oblarex.mod.config.PermissionHelper;
import com.oblarex.mod.data.NickDataManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Sets the colour that PlayerEventHandler.onChat puts before the player's chat messages. The colour
 * is stored as its § code through NickDataManager, so it persists with the nickname.
 */
public class ChatColorCommand {

    /**
     * The 16 chat colours in the order of their codes, so a name's index is its code: gold is §6.
     */
    private static final List<String> COLORS = List.of(
            "black", "dark_blue", "dark_green", "dark_aqua", "dark_red", "dark_purple", "gold", "gray",
            "dark_gray", "blue", "green", "aqua", "red", "light_purple", "yellow", "white"
    );

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("chatcolor")
            .requires(src -> PermissionHelper.has(src, PermissionHelper.NODE_CHAT_COLOR))
            .then(Commands.argument("color", StringArgumentType.word())
                .suggests((ctx, builder) -> {
                    // Suggestions keep list order with "reset" last, which the test of completions
                    // expects word for word.
                    for (String color : COLORS) builder.suggest(color);
                    builder.suggest("reset");
                    return builder.buildFuture();
                })
                .executes(ctx -> {
                    CommandSourceStack src = ctx.getSource();
                    ServerPlayer player;
                    // A console source has no player, so the exception is caught to give a
                    // readable failure and a result of 0 instead of the parser's own message.
                    try {
                        player = src.getPlayerOrException();
                    } catch (Exception e) {
                        src.sendFailure(Component.literal("Must be a player."));
                        return 0;
                    }

                    // Lowercased, so input of any case matches.
                    String name = StringArgumentType.getString(ctx, "color").toLowerCase();
                    // "reset" is checked before the lookup because it is not in COLORS and would
                    // otherwise fail as an unknown colour.
                    if (name.equals("reset")) {
                        NickDataManager.clearChatColor(player.getUUID());
                        src.sendSuccess(() -> Component.literal("§7Chat color reset."), false);
                        return 1;
                    }

                    // indexOf gives -1 for any name outside the list, such as "pink", which leads
                    // to the failure below.
                    int index = COLORS.indexOf(name);
                    if (index < 0) {
                        src.sendFailure(Component.literal("Unknown color. Options: " + String.join(", ", COLORS) + ", reset"));
                        return 0;
                    }

                    // The index as one hex digit is the code: blue is index 9, so §9, and
                    // light_purple is 13, so §d. Sixteen entries keep the code to a single digit.
                    String code = "§" + Integer.toHexString(index);
                    NickDataManager.setChatColor(player.getUUID(), code);
                    // The confirmation starts with the new code itself, so it shows in the chosen
                    // colour; 1 marks success.
                    src.sendSuccess(() -> Component.literal(code + "Chat color set to " + name + "!"), false);
                    return 1;
                })
            )
        );
    }
}
