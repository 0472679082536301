// Stands in for the Minecraft server that loads the plug-in, as none can be had here.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final Logger logger = Logger.getLogger("Minecraft");
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender("CONSOLE");
    private final JavaPlugin plugin;

    /** Becomes Bukkit's server with one world, "world", then loads and enables the plug-in. */
    public Server(File pluginsFolder) throws ReflectiveOperationException
    {
        Bukkit.setServer(this);
        worlds.put("world", new World("world"));
        plugin = JavaPlugin.load(pluginsFolder);
        plugin.onEnable();
    }

    /** Reads console lines from standard input until "stop" or its end; the README lists them. */
    public static void main(String[] args) throws Exception
    {
        Server server = new Server(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.run(line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    public void run(String line)
    {
        String[] words = line.split("\\s+");
        if (line.startsWith("/")) {
            dispatch(console, line.substring(1));
        } else if (words.length > 1 && words[1].startsWith("/")) {
            dispatch(getPlayer(words[0]), line.substring(line.indexOf('/') + 1));
        } else if (words[0].equals("world")) {
            worlds.put(words[1], new World(words[1]));
        } else if (words[0].equals("join")) {
            // Each join makes a new Player at world 0 64 0, whereas a Bukkit server restores the
            // player's saved position.
            Player player = new Player(words[1], new Location(getWorld("world"), 0, 64, 0, 0, 0));
            players.put(words[1], player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("quit")) {
            // No quit event is fired here, unlike Bukkit, which calls PlayerQuitEvent.
            players.remove(words[1]);
        } else if (words[0].equals("op")) {
            getPlayer(words[1]).setOp(true);
        } else if (words[0].equals("move")) {
            getPlayer(words[1]).teleport(new Location(getWorld(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), Double.parseDouble(words[5]),
                    Float.parseFloat(words[6]), Float.parseFloat(words[7])));
        } else if (!line.isEmpty()) {
            console.sendMessage("Unknown line: " + line);
        }
    }

    private void dispatch(CommandSender sender, String text)
    {
        String[] words = text.split("\\s+");
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // The usage is sent as written; Bukkit replaces <command> in it with the label used.
            sender.sendMessage(command.getUsage());
        }
    }

    public void stop()
    {
        plugin.onDisable();
    }

    public Logger getLogger()
    {
        return logger;
    }

    public Collection<Player> getOnlinePlayers()
    {
        return players.values();
    }

    public Player getPlayer(String name)
    {
        // Exact, case-sensitive lookup; Bukkit's getPlayer also matches a case-insensitive name
        // prefix.
        return players.get(name);
    }

    public World getWorld(String name)
    {
        return worlds.get(name);
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public CommandSender getConsoleSender()
    {
        return console;
    }
}
