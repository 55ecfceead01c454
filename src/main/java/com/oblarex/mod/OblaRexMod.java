/*
 * Bootstraps the mod. The constructor hooks common setup on the mod bus, registers this instance
 * and a player event handler on the game bus, and initialises the perk config. Setup later
 * initialises nickname storage. When commands are registered, each perk command is added to the
 * dispatcher only if its config key is enabled, so a disabled perk is never offered as a command.
 */
package com.oblarex.mod;

import com.oblarex.mod.commands.ChatColorCommand;
import com.oblarex.mod.commands.GlowCommand;
import com.oblarex.mod.commands.HatCommand;
import com.oblarex.mod.commands.NickCommand;
import com.oblarex.mod.commands.NickResetCommand;
import com.oblarex.mod.commands.SitCommand;
import com.oblarex.mod.commands.TrailCommand;
import com.oblarex.mod.config.K1PerksConfig;
import com.oblarex.mod.data.NickDataManager;
import com.oblarex.mod.events.PlayerEventHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("oblarex")
public class OblaRexMod {

    public static final String MOD_ID = "oblarex";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public OblaRexMod(IEventBus modEventBus) {
        modEventBus.addListener(this::commonSetup);

        // Registering this instance on the game bus is what lets onRegisterCommands, marked with
        // SubscribeEvent, receive RegisterCommandsEvent.
        NeoForge.EVENT_BUS.register(this);
        NeoForge.EVENT_BUS.register(new PlayerEventHandler());

        // Register K1Perks config
        K1PerksConfig.init();

        LOGGER.info("OblaRex loaded! Config: configs/K1Perks/oblarex.toml");
    }

    /**
     * Runs on the mod bus during common setup, so nickname storage is prepared during loading
     * rather than in the constructor.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        NickDataManager.init();
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // For nick commands, check if either is enabled (or both)
        boolean nickOn = K1PerksConfig.isEnabled("nick");
        boolean nickaOn = K1PerksConfig.isEnabled("nicka");
        // /nick and /nicka share one registration call with separate flags; with nick off and
        // nicka on, only /nicka is registered.
        if (nickOn || nickaOn) {
            NickCommand.register(event.getDispatcher(), nickOn, nickaOn);
        }

        if (K1PerksConfig.isEnabled("nickreset"))
            NickResetCommand.register(event.getDispatcher());

        if (K1PerksConfig.isEnabled("hat"))
            HatCommand.register(event.getDispatcher());

        if (K1PerksConfig.isEnabled("sit"))
            SitCommand.register(event.getDispatcher());

        if (K1PerksConfig.isEnabled("glow"))
            GlowCommand.register(event.getDispatcher());

        if (K1PerksConfig.isEnabled("trail"))
            TrailCommand.register(event.getDispatcher());

        if (K1PerksConfig.isEnabled("chatcolor"))
            ChatColorCommand.register(event.getDispatcher());

        LOGGER.info("OblaRex commands registered (see configs/K1Perks/oblarex.toml).");
    }
}
