// Stands in for Bukkit's Location: a world, a position and a facing.
package org.bukkit;

public record Location(World world, double x, double y, double z, float yaw, float pitch) {

    public World getWorld(){
        return world;
    }

    public double getX(){
        return x;
    }

    public double getY(){
        return y;
    }

    public double getZ(){
        return z;
    }

    public float getYaw(){
        return yaw;
    }

    public float getPitch(){
        return pitch;
    }

    @Override
    public String toString(){
        return world + " " + x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch;
    }
}
