// Stand-in for NeoForge (not to be had here): only what the mod and the stand-in server call.
package net.neoforged.neoforge.server.permission;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers permission checks: a node must have been registered at PermissionGatherEvent.Nodes; a
 * permission plugin's answer for the player and node wins, else the node's default resolver answers.
 */
public final class PermissionAPI {
    private static final Set<PermissionNode<?>> REGISTERED = new HashSet<>();
    private static final Map<String, Object> PLUGIN_ANSWERS = new HashMap<>();

    private PermissionAPI() {}

    public static void registerNodes(Collection<PermissionNode<?>> nodes) { REGISTERED.addAll(nodes); }

    /** What a permission plugin answers for this player and node name. */
    public static void setPluginAnswer(ServerPlayer player, String nodeName, Object value) {
        PLUGIN_ANSWERS.put(player.getUUID() + " " + nodeName, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node) {
        if (!REGISTERED.contains(node)) throw new IllegalStateException("Permission node " + node.getNodeName() + " is not registered");
        Object answer = PLUGIN_ANSWERS.get(player.getUUID() + " " + node.getNodeName());
        return answer != null ? (T) answer : node.getDefaultResolver().resolve(player, player.getUUID());
    }
}
