// Stands in for Bukkit's Particle: a few particle types, and the dust options of REDSTONE.
package org.bukkit;

public enum Particle {
    REDSTONE, PORTAL, FLAME, CLOUD;

    public record DustOptions(Color color, float size) {
    }
}
