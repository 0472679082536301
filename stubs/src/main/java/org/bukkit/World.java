// Stands in for the Bukkit API, as no Minecraft server can be had here.
package org.bukkit;

public class World {

    private final String name;

    public World(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
