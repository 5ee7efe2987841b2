// Stands in for Bukkit's Command: a command the server knows.
package org.bukkit.command;

public class Command {
}
