/*
 * Teleports players to the locations Config builds from config.yml, through one shared instance.
 */
package cz.quariro.ultraspawn.util;

import cz.quariro.ultraspawn.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TeleportUtility {

    public static TeleportUtility teleport = new TeleportUtility();

    public void ToSpawn(Player player)
    {
        // A NullPointerException from the teleport or the message lookup is logged as an unknown
        // spawn instead of reaching the caller.
        try {
            player.teleport(Config.config.getSpawn());
            ActionBar.actionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', Config.config.getLang().getString("messages.teleported")));
        }
        catch (NullPointerException e)
        {
            Bukkit.getServer().getLogger().info("Unknown spawn location !");
        }
    }

    public void FirstJoin(Player player)
    {
        // Has no such catch and sends no action bar.
        player.teleport(Config.config.getFirstJoinLoc());
    }
}
