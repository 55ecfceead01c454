// Stand-in for NeoForge (not to be had here): only what the mod and the stand-in server call.
package net.neoforged.neoforge.server.permission.events;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PermissionGatherEvent extends Event {

    /** Posted at server start to collect the permission nodes; only these can be asked for. */
    public static class Nodes extends PermissionGatherEvent {
        private final List<PermissionNode<?>> nodes = new ArrayList<>();

        public void addNodes(PermissionNode<?>... nodes) { this.nodes.addAll(Arrays.asList(nodes)); }

        public List<PermissionNode<?>> getNodes() { return nodes; }
    }
}
