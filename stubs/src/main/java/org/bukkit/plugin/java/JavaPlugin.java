// Stands in for the Bukkit API, as no Minecraft server can be had here.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    private File dataFolder;
    private Map<String, Map<String, String>> commands;
    private FileConfiguration config;

    /** Creates the main class that plugin.yml on the class path names, with its data folder in pluginsFolder. */
    public static JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException
    {
        Map<String, Object> description = new Yaml().load(JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        plugin.commands = (Map<String, Map<String, String>>) description.get("commands");
        return plugin;
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        return false;
    }

    public Command getCommand(String name)
    {
        return commands.containsKey(name) ? new Command(name, commands.get(name).get("usage")) : null;
    }

    public Server getServer()
    {
        return Bukkit.getServer();
    }

    public File getDataFolder()
    {
        return dataFolder;
    }

    public void saveResource(String path, boolean replace)
    {
        File file = new File(dataFolder, path);
        if (file.exists() && !replace) {
            return;
        }
        // Nothing checks that the resource exists; Bukkit throws IllegalArgumentException for one
        // that is not in the jar.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            getServer().getLogger().log(Level.SEVERE, "Could not save " + path, e);
        }
    }

    public void reloadConfig()
    {
        config = new YamlConfiguration();
        try {
            // No jar defaults are attached and a missing file is logged as severe; Bukkit attaches
            // the jar's config.yml as defaults and ignores a missing file.
            config.load(new File(dataFolder, "config.yml"));
        } catch (IOException | InvalidConfigurationException e) {
            getServer().getLogger().log(Level.SEVERE, "Could not load config.yml", e);
        }
    }
}
