/*
 * Provides /nick for a player to set their own nickname and /nicka for setting another online
 * player's nickname, each registered only when its flag is on. Both go through setNick. setNick
 * validates the text, turns ampersand colour codes into section-sign codes, stores the result
 * through NickDataManager keyed by UUID, and applies it as the player's custom name.
 */
package com.oblarex.mod.commands;

import com.oblarex.mod.config.PermissionHelper;
import com.oblarex.mod.data.NickDataManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class NickCommand {

    /**
     * The limit counts visible characters only, measured after colour codes are stripped.
     */
    private static final int MAX_NICK_LENGTH = 32;
    /**
     * Checked against the raw input, so & and § codes and spaces pass; any other punctuation
     * fails.
     */
    private static final String VALID_NICK_REGEX = "[a-zA-Z0-9_\\-&§ ]+";

    /** Registers both /nick and /nicka. */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        register(dispatcher, true, true);
    }

    /**
     * Register commands with per-command enable control from TOML.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, boolean enableNick, boolean enableNicka) {

        // ── /nick ──
        if (enableNick) {
            dispatcher.register(Commands.literal("nick")
                .requires(src -> PermissionHelper.has(src, PermissionHelper.NODE_NICK))
                .then(Commands.argument("nickname", StringArgumentType.greedyString())
                    .executes(ctx -> setNick(ctx, StringArgumentType.getString(ctx, "nickname"), null))
                )
            );
        }

        // ── /nicka <player> <nickname> ──
        if (enableNicka) {
            dispatcher.register(Commands.literal("nicka")
                .requires(src -> PermissionHelper.has(src, PermissionHelper.NODE_NICK_ADMIN))
                .then(Commands.argument("player", StringArgumentType.word())
                    .then(Commands.argument("nickname", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            CommandSourceStack src = ctx.getSource();
                            String targetName = StringArgumentType.getString(ctx, "player");
                            String nick = StringArgumentType.getString(ctx, "nickname");

                            // Only online players are found; an offline or misspelled name is
                            // reported and nothing is stored.
                            ServerPlayer target = src.getServer().getPlayerList().getPlayerByName(targetName);
                            if (target == null) {
                                src.sendFailure(Component.literal("Player not found: " + targetName));
                                return 0;
                            }

                            return setNick(ctx, nick, target);
                        })
                    )
                )
            );
        }
    }

    /**
     * override is the /nicka target. When it is null, the command source itself must be a player,
     * so the console can run /nicka but not /nick.
     */
    private static int setNick(CommandContext<CommandSourceStack> ctx, String rawNick, ServerPlayer override) {
        CommandSourceStack src = ctx.getSource();
        ServerPlayer player;
        try {
            player = override != null ? override : src.getPlayerOrException();
        } catch (Exception e) {
            src.sendFailure(Component.literal("This command can only be run by a player."));
            return 0;
        }

        // Removes each two-character colour or format code, so "&aBob&l" becomes "Bob", which has
        // length 3.
        String stripped = rawNick.replaceAll("[&§][0-9a-fk-or]", "");

        if (stripped.isBlank()) {
            src.sendFailure(Component.literal("Nickname cannot be empty."));
            return 0;
        }
        if (stripped.length() > MAX_NICK_LENGTH) {
            src.sendFailure(Component.literal("Nickname too long! Max " + MAX_NICK_LENGTH + " visible characters."));
            return 0;
        }
        // The checks run in order, so a nickname made only of codes, such as "&a", is rejected as
        // empty before the character check runs.
        if (!rawNick.matches(VALID_NICK_REGEX)) {
            src.sendFailure(Component.literal("Nickname contains invalid characters. Use a-z, 0-9, _, -, & color codes, spaces."));
            return 0;
        }

        // Every & becomes §, so "&aBob" is stored and shown as "§aBob".
        String displayNick = rawNick.replace('&', '§');
        NickDataManager.setNick(player.getUUID(), displayNick);

        player.setCustomName(Component.literal(displayNick));
        // The custom name is applied but kept hidden above the player's head.
        player.setCustomNameVisible(false);

        // The admin path names the target in the reply and also messages the target; the self path
        // just says "Your".
        String who = (override != null) ? player.getName().getString() + "'s" : "Your";
        src.sendSuccess(() -> Component.literal("§a" + who + " nickname set to: " + displayNick), false);

        if (override != null) {
            player.sendSystemMessage(Component.literal("§aYour nickname has been set to: " + displayNick + " §7by an admin."));
        }

        return 1;
    }
}
