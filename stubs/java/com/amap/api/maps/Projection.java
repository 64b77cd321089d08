// Stand-in for the AMap map SDK (its map needs the vendor's native renderer): screen pixels <-> map points, by the
// Web Mercator projection around the camera's target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        double world = map.worldSize();
        double[] c = worldXY(map.getCameraPosition().target, world);
        double wx = c[0] + (point.x - map.viewWidth() / 2.0);
        double wy = c[1] + (point.y - map.viewHeight() / 2.0);
        double lng = wx / world * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / world))));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        double world = map.worldSize();
        double[] c = worldXY(map.getCameraPosition().target, world);
        double[] p = worldXY(latLng, world);
        return new Point((int) Math.round(p[0] - c[0] + map.viewWidth() / 2.0),
                (int) Math.round(p[1] - c[1] + map.viewHeight() / 2.0));
    }

    private static double[] worldXY(LatLng latLng, double world) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latLng.latitude));
        double x = (latLng.longitude + 180.0) / 360.0 * world;
        double sin = Math.sin(Math.toRadians(lat));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        return new double[]{x, y};
    }
}
