// Stand-in for NeoForge (not to be had here): only what the mod and the stand-in server call.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game bus: server, player and command events. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
