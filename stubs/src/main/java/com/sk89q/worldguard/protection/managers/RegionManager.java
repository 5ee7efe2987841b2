// Stands in for WorldGuard's RegionManager: one world's regions, by id without regard to case.
package com.sk89q.worldguard.protection.managers;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {

    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public ProtectedRegion getRegion(String id){
        return regions.get(id.toLowerCase());
    }

    public void addRegion(ProtectedRegion region){
        regions.put(region.getId().toLowerCase(), region);
    }

    public Collection<ProtectedRegion> getRegions(){
        return regions.values();
    }
}
