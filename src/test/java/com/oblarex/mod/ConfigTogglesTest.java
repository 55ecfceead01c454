/*
 * Starts the server once with a hand-written config and a broken data file, then checks three
 * things. Disabled commands must be absent while the others still run, the config must be written
 * back with its values kept and missing keys added as true, and saving must still work. The tests
 * share the one server and the player Ada.
 */
package com.oblarex.mod;

import static com.oblarex.mod.TestServer.CONFIG;
import static com.oblarex.mod.TestServer.DATA;
import static com.oblarex.mod.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A hand-written config, in a JVM of its own: the mod reads its config once, at construction. The
 * data file was cut off by an interrupted save.
 */
class ConfigTogglesTest {

    @BeforeAll
    static void startWithConfig() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // "no" and "yes" are not TOML booleans; the test below expects them written back as false
        // and true.
        Files.writeString(CONFIG, "[commands]\nnick = true\nnicka = no\nglow = false\nhat = yes\n");
        // The JSON stops inside a key, so loading it must not stop the server from starting.
        Files.writeString(DATA, "{\"nicks\": {\"");
        TestServer.start();
        run("join Ada op");
    }

    @Test
    void disabledCommandsAreLeftOutAndNickWorksWithoutNicka() {
        assertTrue(run("Ada: /glow").contains("[Ada] Unknown command"));
        // /nick and /nicka are toggled separately, so turning off nicka must leave nick
        // registered.
        assertTrue(run("Ada: /nicka Ada Queen").contains("[Ada] Unknown command"));
        assertTrue(run("Ada: /nick Ada_2").contains("Your nickname set to: Ada_2"));
        assertTrue(run("Ada: /hat").contains("Hold an item"));
        // sit is not named in the config, so it runs on the default of true.
        assertTrue(run("Ada: /sit").contains("Sitting down!"));
    }

    @Test
    void missingKeysAreWrittenBackWithTheValuesKept() throws Exception {
        String config = Files.readString(CONFIG);
        for (String kept : new String[] {"nick = true", "nicka = false", "glow = false", "hat = true"}) {
            assertTrue(config.contains("  " + kept + "\n"), kept);
        }
        for (String added : new String[] {"nickreset", "sit", "speed", "flyspeed", "trail", "chatcolor"}) {
            assertTrue(config.contains("  " + added + " = true\n"), added);
        }
        // glow's false must survive the rewrite rather than being replaced by the default.
        assertFalse(config.contains("  glow = true"));
    }

    @Test
    void aCutOffDataFileIsLeftEmptyAndSavedAnew() throws Exception {
        // blue is index 9 in the colour list, giving §9, and the save must rewrite the cut-off
        // file as valid data.
        assertTrue(run("Ada: /chatcolor blue").contains("[Ada] §9Chat color set to blue!"));
        assertTrue(Files.readString(DATA).contains("\"§9\""));
    }
}
