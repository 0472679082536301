// Stands in for the Bukkit API, as no Minecraft server can be had here.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private Location location;

    public Player(String name, Location location)
    {
        super(name);
        this.location = location;
    }

    public Location getLocation()
    {
        return location;
    }

    /**
     * Returns true and fires no PlayerTeleportEvent; Bukkit fires one and returns false when it is
     * cancelled.
     */
    public boolean teleport(Location to)
    {
        System.out.println(getName() + " teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY()
                + " " + to.getZ() + " " + to.getYaw() + " " + to.getPitch());
        location = to;
        return true;
    }

    public Spigot spigot()
    {
        return new Spigot();
    }

    public class Spigot {

        public void sendMessage(ChatMessageType type, BaseComponent... components)
        {
            Player.this.sendMessage("[" + type + "] " + BaseComponent.toPlainText(components));
        }
    }
}
