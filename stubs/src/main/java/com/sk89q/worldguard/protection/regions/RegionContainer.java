// Stands in for WorldGuard's RegionContainer: the region managers of the worlds that have regions.
package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;

public class RegionContainer {

    private final Map<World, RegionManager> managers = new HashMap<>();

    public RegionManager get(World world){
        return managers.get(world);
    }

    public void addRegion(World world, ProtectedRegion region){
        managers.computeIfAbsent(world, key -> new RegionManager()).addRegion(region);
    }

    public RegionQuery createQuery(){
        return new RegionQuery(this);
    }
}
