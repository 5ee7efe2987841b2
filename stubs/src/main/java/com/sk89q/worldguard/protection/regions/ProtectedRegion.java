// Stands in for WorldGuard's ProtectedRegion: a cuboid between two block corners, both included.
package com.sk89q.worldguard.protection.regions;

public class ProtectedRegion {

    private final String id;
    private final int[] min = new int[3], max = new int[3];

    // corners holds x1, y1, z1, x2, y2, z2.
    public ProtectedRegion(String id, int[] corners){
        this.id = id;
        for(int i = 0; i < 3; i++){
            min[i] = Math.min(corners[i], corners[i + 3]);
            max[i] = Math.max(corners[i], corners[i + 3]);
        }
    }

    public String getId(){
        return id;
    }

    public boolean contains(int... block){
        for(int i = 0; i < 3; i++){
            if(block[i] < min[i] || block[i] > max[i]){
                return false;
            }
        }
        return true;
    }
}
