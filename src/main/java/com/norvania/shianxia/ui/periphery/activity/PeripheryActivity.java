/*
 * Shows nearby supermarkets on a map, with a marker icon picked from how many of each store's food
 * samples passed. The activity forwards its lifecycle events to the MapView. initData creates the
 * map and requests location permission, and setupMapListeners attaches the location source, the
 * info window and the click and camera listeners. loadSupermarkets clears the map and posts a
 * coordinate query. showMarkers then adds one marker per store and a draggable marker at the map
 * centre. Two side buttons slide in and out through showWishViews and hideWishViews, which share
 * the animating flag so the two slides never overlap.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.Manifest;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketAroundListBean;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.NumberUtil;
import app.image.upload.LocationHelper;
import app.periphery.adapter.MarkerInfoWindowAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PeripheryActivity extends BaseActivity {

    /**
     * initData dereferences this field, so initView must have assigned it before initData runs.
     */
    private MapView mapView;
    AMap aMap;
    LatLng currentLatLng;
    MarkerOptions markerOptions;

    TextView wishFoodText;
    TextView wishUnitText;
    private View shadowView;

    /**
     * The MapView needs each activity lifecycle event passed to it, and each of these overrides
     * does so after the superclass call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saving the map state here lets mapView.onCreate in initData restore it from the same
        // bundle.
        mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView must receive onCreate before its AMap is fetched and configured.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        requestLocationPermission();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_periphery;
    }

    @Override
    public void initView() {
        mapView = (MapView) findViewById(R.id.periphery_map_view);
        wishFoodText = (TextView) findViewById(R.id.periphery_collect_wish_food);
        wishUnitText = (TextView) findViewById(R.id.periphery_collect_wish_unit);
        shadowView = findViewById(R.id.periphery_shadow);
        // The two side buttons start hidden. showWishViews makes them visible, while hideWishViews
        // only slides them aside and leaves them VISIBLE.
        wishFoodText.setVisibility(View.INVISIBLE);
        wishUnitText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initListener() {
        findViewById(R.id.periphery_back).setOnClickListener(new PeripheryCloseClickListener(this));
        findViewById(R.id.periphery_search).setOnClickListener(new PeripheryOpenSearchClickListener(this));
        shadowView.setOnClickListener(new PeripheryRefreshClickListener(this));
        wishFoodText.setOnClickListener(new PeripheryCollectFoodClickListener(this));
        wishUnitText.setOnClickListener(new PeripheryCollectUnitClickListener(this));
        findViewById(R.id.periphery_collect_wish).setOnClickListener(new PeripheryMapToggleClickListener(this));
        findViewById(R.id.periphery_my_location).setOnClickListener(new PeripheryLocateClickListener(this));
        findViewById(R.id.periphery_exposure).setOnClickListener(new PeripheryExposureClickListener(this));
    }

    // Marker placed at the geographic point under the centre of the map view.
    public MarkerOptions buildCenterMarker() {
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        // The difference between the edges is the view's width or height, so x and y give the
        // view's own centre. For example, a view spanning 0 to 1080 gives x = 540.
        int x = (right - left) / 2;
        int y = (bottom - top) / 2;
        // The conversion depends on the current camera, so the marker lands wherever the map
        // centre is at the moment of the call.
        Projection projection = aMap.getProjection();
        LatLng center = projection.fromScreenLocation(new Point(x, y));

        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_current_location))
                .position(center)
                .draggable(true);
    }

    private void requestLocationPermission() {
        LogUtils.debug("requestLocationPermission...");
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new LocationPermissionResultAction(this));
    }


    final void setupMapListeners() {
        aMap.setLocationSource(new MapLocationSource(this));
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        aMap.setOnMarkerClickListener(new MarkerClickListener(this));
        aMap.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
        aMap.setOnMapClickListener(new MapClickListener(this));
        aMap.setOnCameraChangeListener(new CameraChangeListener(this));
    }

    void requestLocation(LocationSource.OnLocationChangedListener listener) {
        LocationHelper.getInstance().requestLocation(new PeripheryLocationListener(this, listener));
    }

    /**
     * Set at the start of either slide to make a second call return at once. No method here clears
     * it, so only the listeners attached to each AnimatorSet can.
     */
    boolean animating;

    final void hideWishViews() {
        if (animating) return;
        // The shadow goes before the slide starts, so its refresh click cannot fire while the
        // panel is closing.
        shadowView.setVisibility(View.GONE);
        animating = true;
        AnimatorSet set = new AnimatorSet();
        // The slide starts from the text's current offset and ends 120dp to the right of its
        // layout position.
        ObjectAnimator foodAnim = ObjectAnimator.ofFloat(wishFoodText, "translationX", new float[]{wishFoodText.getTranslationX(), DensityUtils.dpToPx(120)});
        ObjectAnimator unitAnim = ObjectAnimator.ofFloat(wishUnitText, "translationX", new float[]{wishUnitText.getTranslationX(), DensityUtils.dpToPx(120)});
        set.play(foodAnim).with(unitAnim);
        set.setDuration(500);
        set.start();
        // The listener is attached after start(), which still precedes the end event because that
        // fires on a later animation frame.
        set.addListener(new PeripheryPanelHiddenListener(this));
    }

    final void showWishViews() {
        if (animating) return;
        animating = true;
        shadowView.setVisibility(View.VISIBLE);
        wishFoodText.setVisibility(View.VISIBLE);
        wishUnitText.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // The slide always starts at +50dp and ends at -80dp, whatever the current offset. After a
        // hide has left the text at +120dp, the text jumps to +50dp before moving.
        ObjectAnimator foodAnim = ObjectAnimator.ofFloat(wishFoodText, "translationX", new float[]{DensityUtils.dpToPx(50), -DensityUtils.dpToPx(80)});
        ObjectAnimator unitAnim = ObjectAnimator.ofFloat(wishUnitText, "translationX", new float[]{DensityUtils.dpToPx(50), -DensityUtils.dpToPx(80)});
        set.setDuration(500);
        set.play(foodAnim).with(unitAnim);
        set.start();
        set.addListener(new PeripheryAnimationListener(this));
    }


    final void loadSupermarkets(double lon, double lat) {
        // Clearing removes the old store markers and the centre marker, so showMarkers redraws
        // both.
        aMap.clear();
        LoadingDialog.show(this);
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(lon));
        params.put("latitude", String.valueOf(lat));
        // The type is fixed at "3". PeripherySearchActivity sends the same value to the same
        // endpoint.
        params.put("type", "3");
        OkHttpManager.getInstance().post("http://www.backend.example/api/food/GetGsData", params, new PeripheryAroundLoadCallback(this));
    }

    /**
     * The loop runs once per entry in the response. An empty list still adds the centre marker.
     */
    void showMarkers(SuperMarketAroundListBean response) {
        ArrayList<MarkerOptions> optionsList = new ArrayList<>();
        for (int i = 0; i < response.getData().size(); i++) {
            SuperMarketAroundListBean.DataBean bean = response.getData().get(i);
            // Blank counts are written back into the bean as "0", so later readers of the same
            // bean see "0" rather than an empty string.
            if (TextUtils.isEmpty(bean.getQUALIFIED_COUNT()))
                bean.setQUALIFIED_COUNT("0");
            if (TextUtils.isEmpty(bean.getUNQUALIFIED_COUNT()))
                bean.setUNQUALIFIED_COUNT("0");
            int ok = NumberUtil.parseInt(bean.getQUALIFIED_COUNT());
            int no = NumberUtil.parseInt(bean.getUNQUALIFIED_COUNT());
            int total = ok + no;
            // percentage of qualified samples decides the marker icon
            int rate = total == 0 ? 0 : (int) (ok * 1.0F / total * 100.0F);
            int markerType;
            // This case is tested before the rate because rate is also 0 when every sample failed.
            // "No samples" (type 0) thus stays apart from "all failed" (type 1).
            if (ok == 0 && no == 0) {
                markerType = 0;
            } else if (rate <= 50) {
                markerType = 1;
            } else if (rate <= 80) {
                markerType = 2;
            } else if (rate <= 99) {
                markerType = 3;
            } else {
                markerType = 4;
            }
            // markerType is always 0 to 4, so the switch always assigns an icon, and this initial
            // value only satisfies definite assignment.
            int markerRes = R.mipmap.icon_location_type_0;
            switch (markerType) {
                case 0:
                    markerRes = R.mipmap.icon_location_type_0;
                    break;
                case 1:
                    markerRes = R.mipmap.icon_location_type_1;
                    break;
                case 2:
                    markerRes = R.mipmap.icon_location_type_2;
                    break;
                case 3:
                    markerRes = R.mipmap.icon_location_type_3;
                    break;
                case 4:
                    markerRes = R.mipmap.icon_location_type_4;
                    break;
            }
            MarkerOptions marker1 = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(markerRes))
                    .title(bean.getSupermarket())
                    .snippet(bean.getProvince() + "&" + bean.getAddress())
                    .position(new LatLng(bean.getLatitude(), bean.getLongitude()))
                    .draggable(true);
            optionsList.add(marker1);
        }

        // The false argument leaves the camera where it is instead of fitting it to the new
        // markers.
        aMap.addMarkers(optionsList, false);
        aMap.addMarker(buildCenterMarker());
    }

}
