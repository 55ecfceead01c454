/*
 * Runs each command and event against one server started with no config file and a data file that
 * already names Lee. The tests share that server and may run in any order, so each uses its own
 * player names, and counts of armor stands are taken relative to a baseline. count checks how many
 * output lines mention a text, which catches doubled messages.
 */
package com.oblarex.mod;

import static com.oblarex.mod.TestServer.CONFIG;
import static com.oblarex.mod.TestServer.DATA;
import static com.oblarex.mod.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each job of the mod, with no config file and a data file holding Lee's nickname. */
class PerkJobsTest {

    @BeforeAll
    static void startServer() throws Exception {
        Files.deleteIfExists(CONFIG);
        // nameUUIDFromBytes on "OfflinePlayer:" plus the name gives the UUID that keys the data
        // file; Cleo's entry is found the same way below.
        UUID lee = UUID.nameUUIDFromBytes("OfflinePlayer:Lee".getBytes(StandardCharsets.UTF_8));
        Files.writeString(DATA, "{\"nicks\": {\"" + lee + "\": \"§bLeo\"}, \"chatColors\": {}}");
        TestServer.start();
    }

    /**
     * Counts matching lines, not occurrences, so a message printed twice counts 2.
     */
    private static long count(String text, String part) {
        return text.lines().filter(line -> line.contains(part)).count();
    }

    @Test
    void loadWritesTheDefaultConfig() throws Exception {
        String config = Files.readString(CONFIG);
        // With no config file, all ten toggles must be written as true.
        for (String key : new String[] {"nick", "nickreset", "nicka", "hat", "sit", "speed", "flyspeed", "glow", "trail", "chatcolor"}) {
            assertTrue(config.contains("  " + key + " = true\n"), key);
        }
    }

    @Test
    void onlyOpsOrPluginGrantsReachTheCommands() {
        run("join Pat", "join Olive op");
        // Pat is not an op, so each command is hidden and reads as unknown, while the op Olive
        // reaches each one.
        for (String command : new String[] {"nick x", "nicka Pat x", "nickreset", "hat", "sit", "glow", "trail", "chatcolor red"}) {
            assertTrue(run("Pat: /" + command).contains("[Pat] Unknown command"), command);
            assertFalse(run("Olive: /" + command).contains("Unknown command"), command);
        }
        // A granted node opens /hat to a non-op, and a node set to false closes it even to an op.
        assertTrue(run("perm Pat oblarex.hat true", "Pat: /hat").contains("[Pat] Hold an item"));
        assertTrue(run("perm Olive oblarex.hat false", "Olive: /hat").contains("[Olive] Unknown command"));
    }

    @Test
    void nickSetsAColouredNameAndSavesIt() throws Exception {
        run("join Nia op");
        // &a becomes §a, and the space survives, so the name takes the rest of the line.
        assertTrue(run("Nia: /nick &aNia_1 x").contains("[Nia] §aYour nickname set to: §aNia_1 x"));
        assertTrue(run("info Nia").contains("Nia named §aNia_1 x at"));
        assertTrue(Files.readString(DATA).contains("\"§aNia_1 x\""));
    }

    @Test
    void nickRefusesBlankLongAndInvalidNames() {
        run("join Ned op");
        // &a&l leaves no visible text once the codes are taken out.
        assertTrue(run("Ned: /nick &a&l").contains("Nickname cannot be empty."));
        // The limit counts visible text: "&a" plus 33 letters fails, "&a" plus 32 passes, so the
        // two code characters are not counted.
        assertTrue(run("Ned: /nick &a" + "n".repeat(33)).contains("Nickname too long!"));
        assertTrue(run("Ned: /nick &a" + "n".repeat(32)).contains("Your nickname set to"));
        assertTrue(run("Ned: /nick Ned!").contains("Nickname contains invalid characters."));
    }

    @Test
    void nickaFromTheConsoleTellsThePlayer() {
        run("join Sam");
        // A line without a "name:" prefix runs as the console, and both the console and the target
        // get a message.
        String out = run("/nicka Sam &cSammy");
        assertTrue(out.contains("[Server] §aSam's nickname set to: §cSammy"));
        assertTrue(out.contains("[Sam] §aYour nickname has been set to: §cSammy §7by an admin."));
        assertTrue(run("/nicka Ghost Boo").contains("[Server] Player not found: Ghost"));
    }

    @Test
    void nickresetClearsTheName() {
        run("join Rex op", "Rex: /nick Rexy");
        assertTrue(run("Rex: /nickreset").contains("[Rex] §aYour nickname has been reset."));
        assertFalse(run("info Rex").contains("named"));
    }

    @Test
    void hatSwapsHandAndHeadAndRefusesAnEmptyHand() {
        // The first /hat moves the two helmets to the head and empties the hand, so the second is
        // refused. The pumpkin then swaps places with the whole stack of two.
        run("join Hal op", "hold Hal diamond_helmet 2", "Hal: /hat");
        assertTrue(run("Hal: /hat").contains("[Hal] Hold an item in your main hand"));
        assertTrue(run("hold Hal pumpkin", "Hal: /hat").contains("[Hal] §aYou put §epumpkin §aon your head!"));
        assertTrue(run("info Hal").contains("head 1 pumpkin, hand 2 diamond_helmet"));
    }

    @Test
    void sitRidesAMarkerStandUntilSitAgain() {
        run("join Sid op");
        // A baseline is taken because other tests may have left seats standing.
        long stands = count(run("list"), "armor_stand at");
        run("Sid: /sit");
        assertTrue(run("info Sid").contains("riding armor_stand"));
        assertEquals(stands + 1, count(run("list"), "armor_stand at 0.00 0.00 0.00, invisible, no gravity, head empty, hand empty, effects [], marker"));
        assertTrue(run("Sid: /sit").contains("[Sid] §eYou stood up."));
        assertFalse(run("info Sid").contains("riding"));
        assertEquals(stands, count(run("list"), "armor_stand at"));
    }

    @Test
    void glowTogglesWithinItsBounds() {
        run("join Gus op");
        // The default 300 s is 6000 ticks at 20 ticks a second. /glow while glowing removes the
        // effect whatever the number, and 10 s gives 200 ticks. 0 and 3601 fall outside the bounds
        // of 1 to 3600.
        assertTrue(run("Gus: /glow").contains("glowing for §e300s"));
        assertTrue(run("info Gus").contains("glowing 6000 ticks"));
        assertTrue(run("Gus: /glow 10").contains("[Gus] §7Glow effect removed."));
        assertTrue(run("Gus: /glow 10").contains("glowing for §e10s"));
        assertTrue(run("info Gus").contains("glowing 200 ticks"));
        assertTrue(run("Gus: /glow 0").contains("[Gus] Integer must not be less than 1, found 0"));
        assertTrue(run("Gus: /glow 3601").contains("[Gus] Integer must not be more than 3600, found 3601"));
    }

    @Test
    void trailSetsShowsAndRefusesTypes() {
        run("join Tom op");
        // The type is read in any case: it shows as HEARTS when set and as hearts when queried.
        assertTrue(run("Tom: /trail Hearts").contains("[Tom] §aTrail set to §eHEARTS§a!"));
        assertTrue(run("Tom: /trail").contains("[Tom] §aCurrent trail: §ehearts"));
        assertTrue(run("Tom: /trail none").contains("[Tom] §7Trail disabled."));
        assertTrue(run("Tom: /trail").contains("Current trail: §enone"));
        assertTrue(run("Tom: /trail lava").contains("[Tom] Unknown trail type. Options: none, hearts, flames, sparkles, smoke, magic, snowflakes"));
        assertTrue(run("suggest Tom /trail ").contains("Suggestions: none, hearts, flames, sparkles, smoke, magic, snowflakes"));
    }

    @Test
    void chatcolorColoursChatUntilReset() throws Exception {
        run("join Cleo op");
        // GOLD is lowercased to gold, index 6, so §6, and the message ends in §r so the colour
        // stops after it.
        assertTrue(run("Cleo: /chatcolor GOLD").contains("[Cleo] §6Chat color set to gold!"));
        assertEquals(1, count(run("Cleo: hi"), "[Server] <Cleo> §6hi§r"));
        // Whitespace is stripped so the check holds however the JSON is laid out.
        assertTrue(Files.readString(DATA).replaceAll("\\s", "").contains("\"chatColors\":{\"" + UUID.nameUUIDFromBytes("OfflinePlayer:Cleo".getBytes(StandardCharsets.UTF_8)) + "\":\"§6\""));
        assertTrue(run("Cleo: /chatcolor pink").contains("[Cleo] Unknown color. Options: black, dark_blue,"));
        assertTrue(run("Cleo: /chatcolor reset").contains("[Cleo] §7Chat color reset."));
        assertEquals(1, count(run("Cleo: plain"), "[Server] <Cleo> plain"));
        assertTrue(run("suggest Cleo /chatcolor ").contains("Suggestions: black, dark_blue, dark_green, dark_aqua, dark_red, dark_purple, gold, gray, dark_gray, blue, green, aqua, red, light_purple, yellow, white, reset"));
    }

    @Test
    void loginShowsTheStoredNickname() {
        // Lee is not an op, and the nickname comes only from the data file written before start.
        run("join Lee");
        assertTrue(run("info Lee").contains("Lee named §bLeo at"));
    }

    @Test
    void logoutDropsTheSeatAndTheTrail() {
        run("join Lou op", "Lou: /sit", "Lou: /trail flames");
        long stands = count(run("list"), "armor_stand at");
        run("leave Lou");
        // Leaving removes the seat's stand, and after rejoining the trail is none, so trails are
        // not kept across a logout.
        assertEquals(stands - 1, count(run("list"), "armor_stand at"));
        run("join Lou op");
        assertTrue(run("Lou: /trail").contains("Current trail: §enone"));
    }

    @Test
    void trailParticlesRingThePlayerEveryFifthTick() {
        run("join Tia op", "Tia: /trail smoke");
        // Five ticks give one burst of four large_smoke particles, each at 0.5 from the vertical
        // axis and 0.10 high. The next four ticks give none, so bursts come every fifth tick.
        String out = run("tick 5");
        assertEquals(4, count(out, "particle large_smoke x1 at"));
        out.lines().filter(line -> line.startsWith("particle large_smoke")).forEach(line -> {
            String[] at = line.split(" at ")[1].split(" ");
            assertEquals(0.5, Math.hypot(Double.parseDouble(at[0]), Double.parseDouble(at[2])), 0.01);
            assertEquals("0.10", at[1]);
        });
        assertEquals(0, count(run("tick 4"), "large_smoke"));
    }

    @Test
    void chatIsSentOnceWithTheNickname() {
        run("join Pia", "join Lee");
        String out = run("Lee: hey");
        // The message goes out once under the nickname, and never under the real name, so chat is
        // not sent twice.
        assertEquals(1, count(out, "[Server] <§bLeo> hey"));
        assertEquals(0, count(out, "<Lee>"));
        assertEquals(1, count(run("Pia: hello"), "[Server] <Pia> hello"));
    }

    @Test
    void playerCommandsFromTheConsoleAskForAPlayer() {
        // These commands catch the missing player themselves. /nick answers with a different
        // message, so it makes the player check another way.
        for (String command : new String[] {"nickreset", "hat", "sit", "glow", "trail", "chatcolor red"}) {
            assertTrue(run("/" + command).contains("[Server] Must be a player."), command);
        }
        assertTrue(run("/nick Bob").contains("[Server] This command can only be run by a player."));
    }
}
