package com.oblarex.mod;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/**
 * Starts the stand-in server with the mod's built classes, as the start command does with its jar,
 * in the test's working folder under target/.
 */
final class TestServer {

    static final MinecraftServer SERVER = new MinecraftServer();

    /** The config file that the mod reads and writes, in the working folder. */
    static final Path CONFIG = Path.of("configs", "K1Perks", "oblarex.toml");

    /** The nickname and chat colour data file, in the working folder. */
    static final Path DATA = Path.of("oblarex_data.json");

    private TestServer() {}

    static void start() throws Exception {
        SERVER.loadMod(Path.of("../classes"));
        SERVER.start();
    }

    /** Runs console lines and returns what they printed. */
    static String run(String... lines) {
        int from = SERVER.output.size();
        for (String line : lines) SERVER.console(line);
        return String.join("\n", SERVER.output.subList(from, SERVER.output.size()));
    }
}
