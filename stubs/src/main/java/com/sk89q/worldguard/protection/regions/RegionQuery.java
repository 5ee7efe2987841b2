// Stands in for WorldGuard's RegionQuery: finds the regions that hold a location's block.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;

public class RegionQuery {

    private final RegionContainer container;

    public RegionQuery(RegionContainer container){
        this.container = container;
    }

    public ApplicableRegionSet getApplicableRegions(Location location){
        RegionManager manager = container.get(location.world());
        ApplicableRegionSet set = new ApplicableRegionSet();
        int[] block = {(int)Math.floor(location.x()), (int)Math.floor(location.y()), (int)Math.floor(location.z())};
        if(manager != null){
            // Regions come back in the order they were added, while WorldGuard sorts them by
            // priority.
            for(ProtectedRegion region : manager.getRegions()){
                if(region.contains(block)){
                    set.add(region);
                }
            }
        }
        return set;
    }
}
