// Stand-in for the AMap map SDK (its map needs the vendor's native renderer): a marker's icon, by resource id.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
