/*
 * Loads and holds the plugin's three YAML files and turns stored coordinates into locations.
 * createFiles must run first, because it resolves the file paths, copies bundled defaults for
 * missing files and loads them. Until then the getters return null. One shared instance in config
 * is used by the command handler, the join listener and the teleport helper, so edits made through
 * getConfig are seen everywhere at once but reach disk only when saveConfig runs.
 */
package cz.quariro.ultraspawn;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Config {

    /**
     * Shared instance that every other class reaches through Config.config; the constructor does
     * nothing, so all state arrives in createFiles.
     */
    public static Config config = new Config();

    private File configf;
    private File playersf;
    private File langf;
    /**
     * True only after config.yml parsed without error; saveConfig checks it before writing.
     */
    private boolean configLoaded;

    private FileConfiguration configuration;
    private FileConfiguration players;
    private FileConfiguration lang;

    public FileConfiguration getConfig()
    {
        return configuration;
    }

    public FileConfiguration getPlayers()
    {
        return players;
    }

    public FileConfiguration getLang()
    {
        return lang;
    }

    public void saveConfig()
    {
        try
        {
            // A config.yml that failed to load is kept, not overwritten with the empty copy.
            if (configLoaded) {
                configuration.save(configf);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * players stays null unless first-join.enabled was true while createFiles ran, so this write
     * depends on that setting.
     */
    public void savePlayers()
    {
        try
        {
            players.save(playersf);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void createFiles()
    {
        configf = new File(Main.getInstance().getDataFolder(), "config.yml");
        playersf = new File(Main.getInstance().getDataFolder(), "players.yml");
        langf = new File(Main.getInstance().getDataFolder(), "lang.yml");

        if(!configf.exists()) {
            configf.getParentFile().mkdirs();
            Main.getInstance().saveResource("config.yml", false);
        }

        if(!langf.exists()) {
            langf.getParentFile().mkdirs();
            Main.getInstance().saveResource("lang.yml", false);
        }

        lang = new YamlConfiguration();
        configuration = new YamlConfiguration();
        // Reset before loading so a repeated call does not keep an earlier success flag.
        configLoaded = false;
        try {
            configuration.load(configf);
            configLoaded = true;
            // This sits inside the same try, so a failed config.yml load also skips lang.yml and
            // leaves lang as an empty configuration.
            lang.load(langf);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }

        // players.yml is copied and loaded only when first-join.enabled is true; with it false,
        // players stays null whether or not the file exists.
        if (!playersf.exists()) {
            if (getConfig().getBoolean("first-join.enabled")) {
                playersf.getParentFile().mkdirs();
                Main.getInstance().saveResource("players.yml", false);
                players = new YamlConfiguration();
                try {
                    players.load(playersf);
                } catch (IOException | InvalidConfigurationException e) {
                    e.printStackTrace();
                }
            }
        } else if (getConfig().getBoolean("first-join.enabled")){
                players = new YamlConfiguration();
                try {
                    players.load(playersf);
                } catch (IOException | InvalidConfigurationException e) {
                    e.printStackTrace();
                }
            }
    }

    // function for return location of the my spawn
    public Location getSpawn()
    {
        // Reads spawn.world and the coordinates on every call, so values changed through set take
        // effect at once; yaw and pitch are stored as doubles and narrowed to float.
        return new Location(Bukkit.getWorld(getConfig().getString("spawn.world")),
                getConfig().getDouble("spawn.posX"),
                getConfig().getDouble("spawn.posY"),
                getConfig().getDouble("spawn.posZ"),
                (float)getConfig().getDouble("spawn.yaw"),
                (float)getConfig().getDouble("spawn.pitch"));
    }

    public Location getFirstJoinLoc()
    {
        return new Location(Bukkit.getWorld(getConfig().getString("first-join.world")),
                getConfig().getDouble("first-join.posX"),
                getConfig().getDouble("first-join.posY"),
                getConfig().getDouble("first-join.posZ"),
                (float)getConfig().getDouble("first-join.yaw"),
                (float)getConfig().getDouble("first-join.pitch"));
    }

    public Boolean isFirstJoin(Player player)
    {
        Boolean firstjoin;

        // A player counts as seen once a section under players.<name> exists, for example
        // players.Steve; the key is the name, not the unique id.
        if (getPlayers().getConfigurationSection("players." + player.getName()) == null) {
            firstjoin = true;
            // Creating the empty section and saving right away means the next call for the same
            // name returns false.
            getPlayers().createSection("players." + player.getName());
            savePlayers();
        } else {
            firstjoin = false;
        }
        return firstjoin;
    }

}
