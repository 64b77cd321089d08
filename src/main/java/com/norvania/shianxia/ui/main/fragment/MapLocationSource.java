/*
 * Adapts the map's LocationSource contract to HomeFragment_1. activate and deactivate are
 * forwarded to the fragment's startLocation and stopLocation, reached through the MapSetupRunnable
 * that registered this source.
 */
package com.norvania.shianxia.ui.main.fragment;

import com.amap.api.maps.LocationSource;

/**
 * <p> 地图定位监听 </p>
 */

class MapLocationSource implements LocationSource {

    private final MapSetupRunnable owner;

    MapLocationSource(MapSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        owner.fragment.startLocation(onLocationChangedListener);
    }

    @Override
    public void deactivate() {
        owner.fragment.stopLocation();
    }

}
