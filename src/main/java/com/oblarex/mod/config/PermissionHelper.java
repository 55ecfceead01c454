package com.oblarex.mod.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.server.permission.PermissionAPI;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;
import net.neoforged.neoforge.server.permission.nodes.PermissionTypes;

/**
 * Registers permission nodes for all OblaRex commands.
 *
 * Nodes are registered under the "oblarex" mod namespace, with the
 * "k1perks." prefix of each name stripped (e.g. k1perks.nick → oblarex.nick).
 *
 * Default: ops (level 2) are allowed, regular players are denied.
 */
@EventBusSubscriber(modid = "oblarex", bus = EventBusSubscriber.Bus.GAME)
public final class PermissionHelper {

    /**
     * Holds static nodes and helpers only; never instantiated.
     */
    private PermissionHelper() {}

    // ── Node definitions ──────────────────────────────────────────────────────
    // Each node is a boolean PermissionNode whose default grants OP level 2.

    /** /nick */
    public static final PermissionNode<Boolean> NODE_NICK =
            node("k1perks.nick", "Use /nick to set your own display name");

    /** /nickreset */
    public static final PermissionNode<Boolean> NODE_NICK_RESET =
            node("k1perks.nickreset", "Use /nickreset to clear your nickname");

    /** /nicka */
    public static final PermissionNode<Boolean> NODE_NICK_ADMIN =
            node("k1perks.nicka", "Use /nicka to set another player's nickname");

    /** /hat */
    public static final PermissionNode<Boolean> NODE_HAT =
            node("k1perks.hat", "Use /hat to wear a held item as a cosmetic");

    /** /sit */
    public static final PermissionNode<Boolean> NODE_SIT =
            node("k1perks.sit", "Use /sit to sit on the ground");

    /** /speed */
    public static final PermissionNode<Boolean> NODE_SPEED =
            node("k1perks.speed", "Use /speed to change walk speed");

    /** /flyspeed */
    public static final PermissionNode<Boolean> NODE_FLY_SPEED =
            node("k1perks.flyspeed", "Use /flyspeed to change fly speed");

    /** /glow */
    public static final PermissionNode<Boolean> NODE_GLOW =
            node("k1perks.glow", "Use /glow to toggle glowing effect");

    /** /trail */
    public static final PermissionNode<Boolean> NODE_TRAIL =
            node("k1perks.trail", "Use /trail to set a particle trail");

    /** /chatcolor */
    public static final PermissionNode<Boolean> NODE_CHAT_COLOR =
            node("k1perks.chatcolor", "Use /chatcolor to colorize chat messages");

    // ── Registration ──────────────────────────────────────────────────────────

    private static final List<PermissionNode<?>> ALL_NODES = new ArrayList<>();

    /**
     * Listens on the game bus, where NeoForge collects permission nodes; a node not passed here is
     * not registered.
     */
    @SubscribeEvent
    public static void onPermissionGather(PermissionGatherEvent.Nodes event) {
        event.addNodes(
            NODE_NICK, NODE_NICK_RESET, NODE_NICK_ADMIN,
            NODE_HAT, NODE_SIT, NODE_SPEED, NODE_FLY_SPEED,
            NODE_GLOW, NODE_TRAIL, NODE_CHAT_COLOR
        );
    }

    // ── Check helper ──────────────────────────────────────────────────────────

    /**
     * Returns true if the player is allowed to use this command.
     * Falls back to OP level 2 if no permission plugin has set a value.
     */
    public static boolean has(CommandSourceStack src, PermissionNode<Boolean> node) {
        // Only players are checked through PermissionAPI; console and other non-player sources go
        // straight to the level 2 check.
        if (src.getEntity() instanceof ServerPlayer player) {
            Boolean result = PermissionAPI.getPermission(player, node);
            // A non-null answer from a permission handler wins, even a denial for an op.
            if (result != null) return result;
        }
        // If permission API returns null (no value set), fall back to OP=2
        return src.hasPermission(2);
    }

    // ── Node factory ──────────────────────────────────────────────────────────

    private static PermissionNode<Boolean> node(String nodeName, String description) {
        // The node name has "k1perks." removed, e.g. "k1perks.nick" becomes "nick", giving the
        // node oblarex.nick.
        return new PermissionNode<>(
                "oblarex",
                nodeName.replace("k1perks.", ""),  // sub-node within mod namespace
                PermissionTypes.BOOLEAN,
                (player, uuid, ctx) -> {
                    // Default: granted to OP level 2. Plugins can override.
                    if (player != null) return player.hasPermissions(2);
                    // No online player object, as in a check by UUID alone, means denied by
                    // default.
                    return false;
                }
        );
    }
}
