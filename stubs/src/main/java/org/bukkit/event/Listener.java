// Stands in for the Bukkit API, as no Minecraft server can be had here.
package org.bukkit.event;

public interface Listener {
}
