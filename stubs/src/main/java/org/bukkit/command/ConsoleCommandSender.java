// Stands in for Bukkit's ConsoleCommandSender: the server console, printed to standard output.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message){
        System.out.println(ChatColor.stripColor(message));
    }
}
