/*
 * Plugin entry point: on enable it loads the YAML files through Config and registers the join
 * listener, and it handles the spawn and us commands. spawn teleports the sender, or one named
 * online player, through TeleportUtility. us shows help or the version, or stores the sender's
 * current position as the spawn or first-join point in config.yml and saves it. Each command first
 * checks that the sender is a player, and most refusals send a message from lang.yml.
 */
package cz.quariro.ultraspawn;

import cz.quariro.ultraspawn.listeners.PlayerJoinListener;
import cz.quariro.ultraspawn.util.TeleportUtility;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Has no trailing space, so log lines read as [UltraSpawn]Enabling UltraSpawn.
     */
    public final String conprefix = "[UltraSpawn]";

    /**
     * Set in onEnable; Config.createFiles finds the data folder through it.
     */
    public static Main instance;

    public void onEnable()
    {
        // Must come before createFiles, which calls getInstance to find the data folder.
        instance = this;
        Config.config.createFiles();
        Bukkit.getServer().getLogger().info(conprefix+"Enabling UltraSpawn");
        // Registered after the files are loaded, since the listener reads first-join.enabled on
        // every join.
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(), this);
    }


    @Override
    public void onDisable()
    {
        Bukkit.getServer().getLogger().info(conprefix+"Disabling UltraSpawn");
        // Persists any in-memory edits to config.yml through Config.
        Config.config.saveConfig();
    }

    public static Main getInstance()
    {
        return instance;
    }

    /**
     * Returning false makes Bukkit show the command's usage text. Every path that does not finish
     * its action ends at false, including extra arguments, an unknown player, a missing
     * permission, an unknown subcommand and setfirstjoin while first-join is disabled.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(cmd.getName().equalsIgnoreCase("spawn")) {

            if (!(sender instanceof Player)) {
                // Console senders get the raw text, without & color codes translated.
                sender.sendMessage(Config.config.getLang().getString("messages.onlyplayercmd"));
                return false;
            } else {
                Player player = (Player)sender;

                if (args.length == 0) {

                    TeleportUtility.teleport.ToSpawn(player);
                    return true;

                } else if (args.length == 1) {

                    // Matches an exact, case-sensitive online name; the loop keeps scanning, so
                    // the last match wins if names repeat.
                    Player certainPlayer = null;

                    for(Player p : Bukkit.getOnlinePlayers()) {

                        if (args[0].equals(p.getName())) {
                            certainPlayer = p;
                        }
                    }

                    if (certainPlayer != null) {

                        // Only teleporting someone else needs a permission; the plain spawn
                        // command has no check here.
                        if (player.hasPermission("ultraspawn.command.spawnother")) {
                            TeleportUtility.teleport.ToSpawn(certainPlayer);
                            return true;
                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.config.getLang().getString("messages.no-permissions")));
                        }


                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.config.getLang().getString("messages.unknownplayer")));
                    }
                }
            }
        }
        if(cmd.getName().equalsIgnoreCase("us")) {

            if (!(sender instanceof Player)) {
                sender.sendMessage(Config.config.getLang().getString("messages.onlyplayercmd"));
                return false;
            } else {
                Player player = (Player)sender;

                if (args.length == 0) {

                    // Sent without color translation, and the false result also triggers the usage
                    // text.
                    player.sendMessage(Config.config.getLang().getString("messages.usehelp"));
                    return false;
                }   else if (args.length == 1)  {

                    if (args[0].equalsIgnoreCase("version")) {
                        if (player.hasPermission("ultraspawn.command.version")) {
                            player.sendMessage("UltraSpawn v. 1.0");
                            return true;
                        }
                        else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.config.getLang().getString("messages.no-permissions")));
                            return false;
                        }

                            // here we set spawn
                        } else if (args[0].equalsIgnoreCase("setspawn")) {

                            if (player.hasPermission("ultraspawn.command.setspawn")) {
                                // For example, a player at x 10.5, y 64, z -3 in world, facing yaw
                                // 90, stores spawn.world = world, spawn.posX = 10.5, spawn.posY =
                                // 64.0, spawn.posZ = -3.0 and spawn.yaw = 90.0, which getSpawn
                                // later reads back.
                                Location spawn = player.getLocation();
                                Config.config.getConfig().set("spawn.world", spawn.getWorld().getName());
                                Config.config.getConfig().set("spawn.posX", spawn.getX());
                                Config.config.getConfig().set("spawn.posY", spawn.getY());
                                Config.config.getConfig().set("spawn.posZ", spawn.getZ());
                                Config.config.getConfig().set("spawn.yaw", spawn.getYaw());
                                Config.config.getConfig().set("spawn.pitch", spawn.getPitch());
                                // Saved at once, so the new spawn survives a restart even without
                                // a clean shutdown.
                                Config.config.saveConfig();
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.config.getLang().getString("messages.spawnset")));
                                // reloadConfig reloads JavaPlugin's own configuration object,
                                // which is separate from the one Config.config holds, so the
                                // values just set stay in use.
                                reloadConfig();
                                return true;
                            } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.config.getLang().getString("messages.no-permissions")));
                            return false;
                            }
                        }
                        else if (args[0].equalsIgnoreCase("setfirstjoin")) {

                            // here set first join spawn when player joins server first time in his or life
                            if (Config.config.getConfig().getBoolean("first-join.enabled")) {

                                // Only reached when first-join.enabled is true; otherwise nothing
                                // is sent and the method falls through to false.
                                if (player.hasPermission("ultraspawn.command.setfirstjoin")) {
                                    Location firstjoin = player.getLocation();

                                    Config.config.getConfig().set("first-join.world", firstjoin.getWorld().getName());
                                    Config.config.getConfig().set("first-join.posX", firstjoin.getX());
                                    Config.config.getConfig().set("first-join.posY", firstjoin.getY());
                                    Config.config.getConfig().set("first-join.posZ", firstjoin.getZ());
                                    Config.config.getConfig().set("first-join.yaw", firstjoin.getYaw());
                                    Config.config.getConfig().set("first-join.pitch", firstjoin.getPitch());

                                    Config.config.saveConfig();
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.config.getLang().getString("messages.firstjoinspawnset")));
                                    reloadConfig();
                                    return true;
                                } else {
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.config.getLang().getString("messages.no-permissions")));
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        return false;
        }
    }
