/*
 * Sends each joining player to the first-join point on their first visit and to the normal spawn
 * afterwards, but only while first-join.enabled is true; with it false, joins are left alone.
 */
package cz.quariro.ultraspawn.listeners;

import cz.quariro.ultraspawn.Config;
import cz.quariro.ultraspawn.util.TeleportUtility;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        if (Config.config.getConfig().getBoolean("first-join.enabled")) {
            // isFirstJoin also records the player, so this check must run only once per join.
            if (Config.config.isFirstJoin(player) == false) {

                TeleportUtility.teleport.ToSpawn(player);


            } else {
                TeleportUtility.teleport.FirstJoin(player);
            }
        }
    }
}
