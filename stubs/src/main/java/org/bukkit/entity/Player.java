// Stands in for Bukkit's Player: an online player, whose screen is printed to the console.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final Collection<String> permissions;
    private Location location;

    public Player(String name, Location location, Collection<String> permissions){
        this.name = name;
        this.location = location;
        this.permissions = permissions;
    }

    private void show(String text){
        System.out.println("[" + name + "] " + ChatColor.stripColor(text));
    }

    public boolean hasPermission(String permission){
        // Only the listed nodes count, while Bukkit also grants nodes through their defaults and
        // to operators.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message){
        show("message: " + message);
    }

    public String getDisplayName(){
        return name;
    }

    public World getWorld(){
        return location.getWorld();
    }

    public Location getLocation(){
        return location;
    }

    public boolean teleport(Location location){
        this.location = location;
        show("teleported to " + location);
        // Always reports success, while Bukkit's teleport can return false.
        return true;
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut){
        show("title: " + title + " / " + subtitle);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch){
        show("sound: " + sound + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count){
        spawnParticle(particle, location, count, null);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, T data){
        show("particle: " + count + " " + particle + (data == null ? "" : " " + data) + " at " + location);
    }
}
