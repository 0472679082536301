// Stands in for the Bukkit API, as no Minecraft server can be had here.
package org.bukkit;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altChar, String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(chars[i + 1]) >= 0) {
                chars[i] = '\u00A7';
            }
        }
        return new String(chars);
    }
}
