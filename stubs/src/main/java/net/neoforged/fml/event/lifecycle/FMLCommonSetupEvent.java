// Stand-in for NeoForge (not to be had here): only what the mod and the stand-in server call.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Posted on each mod's bus once the mods are constructed. */
public class FMLCommonSetupEvent extends Event {
}
