// Stand-in for NeoForge (not to be had here): only what the mod and the stand-in server call.
package net.neoforged.neoforge.server.permission.nodes;

/** The value types a node can have; the stand-in names them by class. */
public class PermissionTypes {
    public static final Class<Boolean> BOOLEAN = Boolean.class;
}
