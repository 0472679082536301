// Stands in for the Bukkit API, as no Minecraft server can be had here.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

    public final List<String> received = new ArrayList<>();
    private final String name;
    private boolean op;

    public CommandSender(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setOp(boolean op)
    {
        this.op = op;
    }

    public boolean hasPermission(String permission)
    {
        return op;
    }

    public void sendMessage(String message)
    {
        System.out.println(name + ": " + message);
        received.add(message);
    }
}
