// Stand-in for Minecraft (not to be had here): only what the mod and the stand-in server call.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/** Starts the stand-in dedicated server in the working folder: loads mods/*.jar, then reads console lines. */
public class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        MinecraftServer server = new MinecraftServer();
        File[] jars = new File("mods").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) for (File jar : jars) server.loadMod(jar.toPath());
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) server.console(line);
        server.print("Stopping the server");
    }
}
