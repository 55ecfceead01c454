/*
 * Handles player events on the server. On login it applies a stored nickname as the player's
 * custom name, and on logout it clears that player's sit and trail state. Every fifth server tick
 * it spawns a rotating ring of trail particles around each player who has a trail. For chat, it
 * replaces the normal message with a broadcast that uses the nickname and a color prefix. All
 * lookups are keyed by player UUID.
 */
package com.oblarex.mod.events;

import com.oblarex.mod.commands.SitCommand;
import com.oblarex.mod.commands.TrailCommand;
import com.oblarex.mod.data.NickDataManager;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class PlayerEventHandler {

    /**
     * Static, so every handler instance shares one count; it also sets the ring's rotation phase.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            String nick = NickDataManager.getNick(player.getUUID());
            if (nick != null) {
                player.setCustomName(Component.literal(nick));
            }
        }
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            SitCommand.cleanupPlayer(player.getUUID());
            TrailCommand.clearTrail(player.getUUID());
        }
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        tickCounter++;
        if (tickCounter % 5 != 0) return; // spawn particles every 5 ticks

        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            TrailCommand.TrailType trail = TrailCommand.getTrail(player.getUUID());
            if (trail == TrailCommand.TrailType.NONE) continue;

            ParticleOptions particle = TrailCommand.getParticle(trail);
            ServerLevel level = player.serverLevel();

            double px = player.getX();
            double py = player.getY() + 0.1;
            double pz = player.getZ();

            for (int i = 0; i < 4; i++) {
                // The four points sit a quarter turn apart and rotate 0.1 radians per tick, so
                // each five-tick draw advances 0.5 radians; at tick 10 with i=1 the angle is π/2 +
                // 1.0.
                double angle = (Math.PI / 2) * i + tickCounter * 0.1;
                double ox = Math.cos(angle) * 0.5;
                double oz = Math.sin(angle) * 0.5;
                // One particle per point, with a small vertical spread and speed, placed on a ring
                // of radius 0.5 blocks.
                level.sendParticles(particle, px + ox, py, pz + oz, 1, 0, 0.05, 0, 0.02);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        String nick = NickDataManager.getNick(player.getUUID());
        String colorCode = NickDataManager.getChatColor(player.getUUID());

        boolean hasNick  = nick != null && !nick.isEmpty();
        boolean hasColor = !colorCode.isEmpty();

        // With no nickname and no color, the event is left alone so the normal chat formatting
        // applies.
        if (!hasNick && !hasColor) return;

        String rawMsg    = event.getMessage().getString();
        // The trailing "§r" resets formatting so the color stops at the end of the message.
        String coloredMsg = hasColor ? colorCode + rawMsg + "§r" : rawMsg;
        String senderName = hasNick ? nick : player.getName().getString();

        // Cancelling stops the default broadcast so the message is not shown twice alongside the
        // one sent below.
        event.setCanceled(true);

        Component formatted = Component.literal("<" + senderName + "> " + coloredMsg);
        player.getServer().getPlayerList().broadcastSystemMessage(formatted, false);
    }
}
