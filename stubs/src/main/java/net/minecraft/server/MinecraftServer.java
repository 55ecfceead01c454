// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.permission.PermissionAPI;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * A dedicated server with no game: it loads mods as NeoForge does, posts the lifecycle, player,
 * chat and tick events, runs commands, and prints all that players and the console receive.
 */
public class MinecraftServer {
    /** Every line printed, in order. */
    public final List<String> output = new ArrayList<>();
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(this);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final CommandSourceStack console = new CommandSourceStack(this, null, 4);

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }

    public void sendSystemMessage(Component message) { print("[Server] " + message.getString()); }

    public void print(String line) {
        System.out.println(line);
        output.add(line);
    }

    /**
     * Loads a mod jar, or a folder of its built classes: its modId from META-INF/neoforge.mods.toml,
     * its @Mod class constructed with a new mod bus, its @EventBusSubscriber classes registered, then
     * FMLCommonSetupEvent on the mod bus.
     */
    public void loadMod(Path path) throws Exception {
        try (FileSystem jar = Files.isDirectory(path) ? null : FileSystems.newFileSystem(path)) {
            Path root = jar == null ? path : jar.getPath("/");
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                    .matcher(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
            if (!modId.find()) throw new IllegalStateException("No modId in the mods.toml of " + path);
            ClassLoader loader = new URLClassLoader(new URL[] {path.toUri().toURL()}, getClass().getClassLoader());
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            IEventBus modBus = BusBuilder.builder().build();
            Class<?> modClass = classes.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId.group(1)))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId.group(1) + "\") in " + path));
            // Only a public constructor taking exactly one IEventBus is looked up here, so a mod
            // class without one fails to load. NeoForge also accepts a no-argument constructor, or
            // one taking a ModContainer or Dist beside the bus.
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
            for (Class<?> c : classes) {
                EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId.group(1))) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
                }
            }
            modBus.post(new FMLCommonSetupEvent());
            print("Loaded mod " + modId.group(1) + " from " + path.getFileName());
        }
    }

    /** Gathers the permission nodes, then lets the mods register their commands. */
    public void start() {
        PermissionAPI.registerNodes(NeoForge.EVENT_BUS.post(new PermissionGatherEvent.Nodes()).getNodes());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        print("Server started");
    }

    /** Runs one console line; see the README for the lines it takes. */
    public void console(String line) {
        String[] words = line.split(" ");
        int colon = line.indexOf(": ");
        try {
            if (line.startsWith("/")) {
                runCommand(console, line.substring(1));
            } else if (colon > 0 && !line.substring(0, colon).contains(" ")) {
                ServerPlayer player = player(line.substring(0, colon));
                String text = line.substring(colon + 2);
                if (text.startsWith("/")) {
                    runCommand(player.createCommandSourceStack(), text.substring(1));
                } else if (!NeoForge.EVENT_BUS.post(new ServerChatEvent(player, text)).isCanceled()) {
                    // Chat goes out as a system message built as "<name> text", so it reaches the
                    // console and every player through broadcastSystemMessage. Minecraft
                    // broadcasts it as a player chat message instead.
                    playerList.broadcastSystemMessage(Component.literal("<" + player.getName().getString() + "> " + text), false);
                }
            } else {
                switch (words[0]) {
                    case "join" -> {
                        ServerPlayer player = new ServerPlayer(this, words[1], words.length > 2 && words[2].equals("op"));
                        playerList.getPlayers().add(player);
                        overworld.addFreshEntity(player);
                        print(words[1] + " joined the game");
                        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                    }
                    case "leave" -> {
                        ServerPlayer player = player(words[1]);
                        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                        playerList.getPlayers().remove(player);
                        overworld.getEntities().remove(player);
                        print(words[1] + " left the game");
                    }
                    case "hold" -> player(words[1]).setItemInHand(InteractionHand.MAIN_HAND,
                            new ItemStack(words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1));
                    case "perm" -> PermissionAPI.setPluginAnswer(player(words[1]), words[2], Boolean.parseBoolean(words[3]));
                    case "tick" -> {
                        for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                            // Each tick here posts only ServerTickEvent.Post, and nothing else
                            // advances in between. NeoForge also posts ServerTickEvent.Pre before
                            // every tick, so a mod listening for Pre never hears anything in this
                            // stub.
                            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
                        }
                    }
                    case "suggest" -> {
                        String partial = line.substring("suggest ".length() + words[1].length() + 1);
                        print("Suggestions: " + String.join(", ", dispatcher.getCompletionSuggestions(
                                partial.startsWith("/") ? partial.substring(1) : partial, player(words[1]).createCommandSourceStack())));
                    }
                    case "info" -> print(player(words[1]).toString());
                    case "list" -> overworld.getEntities().forEach(entity -> print(entity.toString()));
                    default -> print("Unknown console line: " + line);
                }
            }
        } catch (CommandSyntaxException | RuntimeException e) {
            print("Error: " + e.getMessage());
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = playerList.getPlayerByName(name);
        if (player == null) throw new IllegalArgumentException("No player " + name + " is online");
        return player;
    }

    private void runCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}
