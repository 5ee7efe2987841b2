package me.calberix.kickoutfromregion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the plug-in in the stand-in server and reads what the console and the players are shown.
class KickOutFromRegionTest {

    /**
     * Console line that adds region spawn to world, covering blocks 0 to 20 on x and z and 0 to
     * 100 on y with both corners included, so a player at 5 64 5 is inside while one at 50 64 50
     * or 30 64 5 is not.
     */
    private static final String REGION = "region world spawn 0 0 0 20 100 20";
    private static final String SPAWN = "world 0.5 64.0 0.5 yaw 0.0 pitch 0.0";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private Server server;
    private Path config;

    @BeforeEach
    void start(@TempDir File dir) throws Exception {
        // Standard output is swapped before the server is built so the enable message lands in out
        // for startWritesDefaultConfigAndStopDisables; autoflush keeps out current after each
        // println.
        System.setOut(new PrintStream(out, true));
        server = new Server(dir);
        server.load(new File("target/classes"));
        config = dir.toPath().resolve("plugins/KickOutFromRegion/config.yml");
    }

    @AfterEach
    void restore(){
        System.setOut(stdout);
    }

    private String run(String... lines){
        // Clearing first makes the returned text cover only these lines; run() with no lines just
        // clears.
        out.reset();
        for(String line : lines){
            server.console(line);
        }
        return out.toString();
    }

    private void edit(String from, String to) throws IOException {
        // Replaces every occurrence of from, and leaves the file as it was when from is not found.
        Files.writeString(config, Files.readString(config).replace(from, to));
    }

    @Test
    void startWritesDefaultConfigAndStopDisables() throws IOException {
        // Nothing has reset out since start, so it still holds the enable message.
        assertTrue(out.toString().startsWith("[KickOutFromRegion] Plugin Enabled."));
        // Relative paths assume the tests run from the project root, as target/classes in start
        // does.
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));
        out.reset();
        server.stop();
        assertEquals("[KickOutFromRegion] Plugin Disabled.\n", out.toString());
    }

    @Test
    void helpPageWithoutOrWithUnknownSubcommand(){
        String help = run("kickregion");
        assertTrue(help.startsWith("KickOutFromRegion      Author: ExampleDev\n\n/kickregion "));
        assertEquals(help, run("kickregion what"));
    }

    @Test
    void reloadReadsEditedConfigForNextKick() throws IOException {
        edit("&a%amount% player(s) kicked out of the region.", "Moved %amount%.");
        edit("&c&lKicked!", "Out!");
        edit("type: REDSTONE", "type: redstone");
        assertEquals("KickOutFromRegion reloaded.\n", run("kickregion reload"));
        String printed = run(REGION, "join Alex world 5 64 5", "kickregion kick world spawn");
        assertTrue(printed.contains("[Alex] title: Out! /"));
        assertTrue(printed.endsWith("\nMoved 1.\n"));
    }

    @Test
    void setSavesPlayerPositionForNextKick() throws IOException {
        // Alex is built directly rather than joined, so he is not online and the later kick cannot
        // move him; he holds only the set permission.
        Player alex = new Player("Alex", new Location(server.getWorld("world_nether"), 10.5, 70, -3, 45, 10), List.of("kickoutfromregion.set"));
        // Called only to clear the output before the command runs directly.
        run();
        server.getPluginCommand("kickregion").execute(alex, "kickregion", new String[]{"set"});
        assertEquals("[Alex] message: Teleport position set.\n", out.toString());
        assertTrue(Files.readString(config).contains("world: world_nether\n  x: 10.5\n  y: 70.0\n  z: -3.0\n  yaw: 45.0\n  pitch: 10.0\n"));
        run(REGION, "join Sam world 5 64 5");
        assertTrue(run("kickregion kick world spawn").startsWith("[Sam] teleported to world_nether 10.5 70.0 -3.0 yaw 45.0 pitch 10.0\n"));
        // The console has no position, so set is refused for it.
        assertEquals("You need to be a Player to run this command.\n", run("kickregion set"));
    }

    @Test
    void kickMovesPlayersInsideRegionWithEffects(){
        // Only Alex is inside spawn: Sam is outside the cuboid, Kim is in another world and Op
        // stands at x 30; Op holds the kick permission, so the command runs in his name.
        run(REGION, "join Alex world 5 64 5", "join Sam world 50 64 50", "join Kim world_nether 5 64 5", "join Op world 30 64 5 kickoutfromregion.kick");
        assertEquals("[Alex] teleported to " + SPAWN + "\n[Alex] title: Kicked! / You were moved out of the region\n"
                + "[Alex] sound: ENTITY_ENDERMAN_TELEPORT at " + SPAWN + "\n"
                + "[Alex] particle: 20 REDSTONE DustOptions[color=Color[red=255, green=0, blue=0], size=1.0] at " + SPAWN + "\n"
                + "[Alex] message: You were kicked out of the region by Op.\n[Op] message: 1 player(s) kicked out of the region.\n",
                run("as Op kickregion kick world spawn"));
    }

    @Test
    void playerWithoutPermissionGetsNoPermsOrNothingWhenEmpty() throws IOException {
        String[] tries = {"as Alex kickregion reload", "as Alex kickregion kick world spawn", "as Alex kickregion set"};
        run(REGION, "join Alex world 5 64 5");
        // Each of the three tries is refused once, giving the same line three times.
        assertEquals("[Alex] message: You do not have permission to do that.\n".repeat(3), run(tries));
        edit("no_perms: '&cYou do not have permission to do that.'", "no_perms: ''");
        run("kickregion reload");
        // With an empty no_perms text nothing at all is shown.
        assertEquals("", run(tries));
    }

    @Test
    void kickErrorsAreReported(){
        run(REGION);
        assertEquals("Command Usage: /kickregion kick <world> <region>\n", run("kickregion kick world"));
        assertEquals("That world does not exist.\n", run("kickregion kick nowhere spawn"));
        // world_the_end has no regions at all and world has no region named nowhere, yet both give
        // the same message.
        assertEquals("That region does not exist.\n".repeat(2), run("kickregion kick world_the_end spawn", "kickregion kick world nowhere"));
    }

    @Test
    void disabledEffectsAreLeftOut() throws IOException {
        // Replaces every enabled: true in the file, so all effects go off together.
        edit("enabled: true", "enabled: false");
        run("kickregion reload", REGION, "join Alex world 5 64 5");
        assertEquals("[Alex] teleported to " + SPAWN + "\n[Alex] message: You were kicked out of the region by CONSOLE.\n1 player(s) kicked out of the region.\n",
                run("kickregion kick world spawn"));
    }
}
