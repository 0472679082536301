// Stands in for the Bukkit API, as no Minecraft server can be had here.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

    private static Server server;

    public static Server getServer()
    {
        return server;
    }

    public static void setServer(Server server)
    {
        Bukkit.server = server;
    }

    public static Collection<Player> getOnlinePlayers()
    {
        return server.getOnlinePlayers();
    }

    public static World getWorld(String name)
    {
        return server.getWorld(name);
    }
}
