/*
 * Exercises the UltraSpawn plug-in end to end through the stub Server, fed console-style lines
 * that create worlds, join, quit, op and move players, or run commands as the console or as a
 * named player. Each test builds a new Server on a per-test temporary plugins folder, and the
 * Server loads and enables the plug-in. Most tests go through start, which first adds a nether
 * world and an op named Steve. Assertions read locations, the messages each sender kept, and the
 * YAML files in the UltraSpawn data folder.
 */
package cz.quariro.ultraspawn;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UltraSpawnTest {

    /**
     * Locations are written as at and stored produce them: world, x, y, z, yaw, pitch. START is
     * where the stub puts every joining player. NONE is what stored returns for an unset key,
     * since getString gives null and getDouble gives 0.
     */
    static final String PLACE = "nether 1.5 70.0 -3.0 90.0 45.0";
    static final String START = "world 0.0 64.0 0.0 0.0 0.0";
    static final String NONE = "null 0.0 0.0 0.0 0.0 0.0";

    @TempDir
    File plugins;
    Server server;
    Player steve;

    // Loads the plug-in as the host does; Steve joins as the first player and is made op.
    void start(String... lines) throws Exception
    {
        server = new Server(plugins);
        // Steve must join before op can look him up, and the nether world must exist before any
        // move or stored location names it.
        run("world nether", "join Steve", "op Steve");
        run(lines);
        steve = server.getPlayer("Steve");
    }

    void run(String... lines)
    {
        for (String line : lines) {
            server.run(line);
        }
    }

    static String at(Player player)
    {
        Location l = player.getLocation();
        return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + l.getYaw() + " " + l.getPitch();
    }

    File file(String name)
    {
        return new File(plugins, "UltraSpawn/" + name);
    }

    YamlConfiguration load(String name) throws Exception
    {
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.load(file(name));
        return yaml;
    }

    String stored(String key) throws Exception
    {
        YamlConfiguration c = load("config.yml");
        return c.getString(key + ".world") + " " + c.getDouble(key + ".posX") + " " + c.getDouble(key + ".posY") + " "
                + c.getDouble(key + ".posZ") + " " + c.getDouble(key + ".yaw") + " " + c.getDouble(key + ".pitch");
    }

    @Test
    void enableCreatesTheFilesAndRegistersTheJoinListener() throws Exception
    {
        server = new Server(plugins);
        for (String name : new String[] {"config.yml", "lang.yml", "players.yml"}) {
            // Enabling copies each default file, byte for byte, from the class path into the data
            // folder.
            assertArrayEquals(getClass().getResourceAsStream("/" + name).readAllBytes(), Files.readAllBytes(file(name).toPath()));
        }
        run("join Alex");
        assertNotNull(load("players.yml").getConfigurationSection("players.Alex"));
    }

    @Test
    void disableWritesTheConfigAndTheSpawnSurvivesARestart() throws Exception
    {
        start("move Steve " + PLACE, "Steve /us setspawn");
        // This changes only the in-memory config, so reading 80.0 after the restart shows that
        // disabling saves it.
        Config.config.getConfig().set("spawn.posY", 80.0);
        server.stop();
        start("Steve /spawn");
        assertEquals("nether 1.5 80.0 -3.0 90.0 45.0", at(steve));
        server.stop();
        // With unparsable YAML in config.yml, enabling and then disabling must leave the file
        // untouched.
        Files.writeString(file("config.yml").toPath(), "spawn: [");
        start();
        server.stop();
        assertEquals("spawn: [", Files.readString(file("config.yml").toPath()));
    }

    @Test
    void spawnTeleportsToTheStoredSpawn() throws Exception
    {
        start("move Steve " + PLACE, "Steve /us setspawn", "move Steve " + START, "Steve /spawn");
        assertEquals(PLACE, at(steve));
        // Index 0 holds the setspawn reply, so the action bar text comes second.
        assertEquals("[ACTION_BAR] Teleported to spawn.", steve.received.get(1));
    }

    @Test
    void spawnWithANameTeleportsThatPlayer() throws Exception
    {
        start("move Steve " + PLACE, "Steve /us setspawn", "join Alex", "Steve /spawn Alex");
        assertEquals(PLACE, at(server.getPlayer("Alex")));
    }

    @Test
    void usSendsHelpAndVersion() throws Exception
    {
        start("Steve /us", "Steve /us version");
        // The bare /us gives a help line and then the usage line, which the stub server sends when
        // onCommand returns false.
        assertEquals(List.of("Use /us version, /us setspawn or /us setfirstjoin.", "/us [version|setspawn|setfirstjoin]",
                "UltraSpawn v. 1.0"), steve.received);
    }

    @Test
    void setSpawnAndSetFirstJoinStoreTheLocation() throws Exception
    {
        start("move Steve " + PLACE, "Steve /us setspawn", "Steve /us setfirstjoin");
        assertEquals(PLACE, stored("spawn"));
        assertEquals(PLACE, stored("first-join"));
        assertEquals(List.of("\u00A7aSpawn set.", "\u00A7aFirst join spawn set."), steve.received);
    }

    @Test
    void aFirstJoinGoesToTheFirstJoinPointAndALaterOneToTheSpawn() throws Exception
    {
        start("move Steve " + PLACE, "Steve /us setfirstjoin", "move Steve world 5 6 7 0 0", "Steve /us setspawn", "join Alex");
        assertEquals(PLACE, at(server.getPlayer("Alex")));
        // Alex rejoins as a new Player, but players.yml now has an entry for him, so he goes to
        // the spawn.
        run("quit Alex", "join Alex");
        assertEquals("world 5.0 6.0 7.0 0.0 0.0", at(server.getPlayer("Alex")));
    }

    @Test
    void theConsoleIsToldOnlyPlayersMayUseTheCommands() throws Exception
    {
        start("/spawn", "/us");
        // Each refusal is followed by the usage line, because the plug-in returns false to the
        // stub server.
        assertEquals(List.of("Only players can use this command.", "/spawn [player]",
                "Only players can use this command.", "/us [version|setspawn|setfirstjoin]"), server.getConsoleSender().received);
    }

    @Test
    void withoutThePermissionOrAKnownNameNothingIsDone() throws Exception
    {
        start("move Steve " + PLACE, "join Alex", "Alex /spawn Steve", "Alex /us version", "Alex /us setspawn",
                "Alex /us setfirstjoin", "Steve /spawn Nobody");
        assertEquals(PLACE, at(steve));
        assertEquals(NONE, stored("spawn"));
        assertEquals(NONE, stored("first-join"));
        // Alex is not op, so the stub's hasPermission is false for all four of his commands.
        assertEquals(4, Collections.frequency(server.getPlayer("Alex").received, "\u00A7cYou do not have permission to do that."));
        assertEquals("\u00A7cThat player is not online.", steve.received.get(0));
    }

    @Test
    void spawnBeforeAnySpawnIsSetLeavesThePlayer() throws Exception
    {
        start("Steve /spawn");
        assertEquals(START, at(steve));
    }

    @Test
    void withFirstJoinDisabledNoJoinMovesAndTheConfigIsKept() throws Exception
    {
        // file("") is the data folder itself; it is created here so that config.yml exists before
        // the plug-in is enabled.
        file("").mkdirs();
        Files.writeString(file("config.yml").toPath(), "first-join:\n  enabled: false\n");
        start("move Steve " + PLACE, "Steve /us setfirstjoin", "Steve /us setspawn", "join Alex");
        // With first join disabled, a join writes no players.yml and setfirstjoin stores nothing.
        assertFalse(file("players.yml").exists());
        assertEquals(NONE, stored("first-join"));
        assertFalse(load("config.yml").getBoolean("first-join.enabled"));
        assertEquals(START, at(server.getPlayer("Alex")));
    }
}
