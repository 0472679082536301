/*
 * Sends text to a player's action bar through the Spigot chat API, parsing legacy colour codes
 * into chat components first.
 */
package cz.quariro.ultraspawn.util;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBar {

    public static ActionBar actionBar = new ActionBar();

    public void sendActionBar(Player player, String text)
    {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
    }
}
