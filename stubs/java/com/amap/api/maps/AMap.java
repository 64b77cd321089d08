// Stand-in for the AMap map SDK (its map needs the vendor's native renderer). The map model behind the stand-in
// MapView: markers, one info window, the camera, the my-location layer fed by the LocationSource, and the
// listeners, called as the SDK calls them (camera moves, marker taps, info-window taps, map taps).
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap implements Marker.Host {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    /** Default camera: the SDK opens on Beijing at zoom 10. */
    private static final LatLng DEFAULT_TARGET = new LatLng(39.90923, 116.397428);

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(DEFAULT_TARGET, 10f, 0f, 0f);
    Marker infoWindowMarker;
    InfoWindowAdapter infoWindowAdapter;
    OnMarkerClickListener markerClickListener;
    OnInfoWindowClickListener infoWindowClickListener;
    OnMapClickListener mapClickListener;
    OnCameraChangeListener cameraChangeListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    Location myLocation;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : Math.max(3f, Math.min(20f, update.zoom));
        setCamera(new CameraPosition(target, zoom, camera.tilt, camera.bearing), true);
    }

    void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        view.refresh();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(position);
            }
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.refresh();
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions o : options) {
            Marker marker = new Marker(this, o);
            markers.add(marker);
            added.add(marker);
        }
        // With moveToCenter the SDK changes the map state so that all added markers fit in view,
        // but this stub only moves the camera to the mean of the added points and keeps the
        // current zoom, so widely spread markers can stay off screen. For example, markers at (39,
        // 116) and (41, 118) give a centre of (40, 117) at the same zoom.
        if (moveToCenter && !added.isEmpty()) {
            double lat = 0;
            double lng = 0;
            for (Marker m : added) {
                lat += m.getPosition().latitude;
                lng += m.getPosition().longitude;
            }
            moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat / added.size(), lng / added.size()), camera.zoom));
        }
        view.refresh();
        return added;
    }

    /** Markers whose point lies on the view (all markers while the view has no size yet). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<>();
        Projection projection = getProjection();
        for (Marker m : markers) {
            if (m.getPosition() == null) {
                continue;
            }
            android.graphics.Point p = projection.toScreenLocation(m.getPosition());
            if (view.getWidth() == 0 || (p.x >= 0 && p.y >= 0 && p.x <= view.getWidth() && p.y <= view.getHeight())) {
                shown.add(m);
            }
        }
        return shown;
    }

    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        view.refresh();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        if (sourceActive && locationSource != null) {
            locationSource.deactivate();
            sourceActive = false;
        }
        locationSource = source;
        updateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    /** Like the SDK, the source is activated once the map is ready (next main-loop turn), deactivated on disable. */
    private void updateLocationSource() {
        if (myLocationEnabled && locationSource != null && !sourceActive) {
            sourceActive = true;
            final LocationSource source = locationSource;
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (sourceActive && source == locationSource) {
                        source.activate(new LocationSource.OnLocationChangedListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                myLocation = location;
                                view.refresh();
                            }
                        });
                    }
                }
            });
        } else if ((!myLocationEnabled || locationSource == null) && sourceActive) {
            sourceActive = false;
            if (locationSource != null) {
                locationSource.deactivate();
            }
        }
    }

    void destroy() {
        if (sourceActive && locationSource != null) {
            locationSource.deactivate();
        }
        sourceActive = false;
        markers.clear();
        infoWindowMarker = null;
    }

    @Override
    public void showInfoWindow(Marker marker) {
        infoWindowMarker = marker;
        view.showInfoWindow(marker);
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            view.showInfoWindow(null);
        }
    }

    @Override
    public boolean isInfoWindowShown(Marker marker) {
        return infoWindowMarker == marker;
    }

    @Override
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        hideInfoWindow(marker);
        view.refresh();
    }

    double worldSize() {
        return 256.0 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
    }

    int viewWidth() {
        return view.getWidth();
    }

    int viewHeight() {
        return view.getHeight();
    }
}
