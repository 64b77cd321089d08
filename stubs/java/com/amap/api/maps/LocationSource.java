// Stand-in for the AMap map SDK (its map needs the vendor's native renderer): where the map's my-location layer
// gets its fixes from.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
