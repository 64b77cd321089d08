/*
 * Runs the first home tab: a banner, a search bar placed below the status bar, a row of shortcut
 * buttons that open other screens, and an AMap map. initData starts the map view and requests home
 * banners, and postDelayedInit schedules map setup on the main thread half a second later.
 * startLocation builds one location client on its first call, queryGsData posts a coordinate query
 * whose reply goes to a SuperMarketAroundCallback, and addMarkers turns a store list into map
 * markers whose icons reflect each store's pass rate. The map view gets the fragment's lifecycle
 * calls, and the location client is stopped on pause, restarted on resume and destroyed with the
 * fragment.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.banner.UGCBanner;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketAroundListBean;
import com.norvania.shianxia.ui.exposure.activity.ExposureActivity;
import com.norvania.shianxia.ui.healthy.activity.HealthyActivity;
import com.norvania.shianxia.ui.news.activity.ActivityListActivity;
import com.norvania.shianxia.ui.news.activity.NewsListActivity;
import com.norvania.shianxia.ui.periphery.activity.PeripheryActivity;
import com.norvania.shianxia.ui.periphery.activity.PeripherySearchActivity;
import com.norvania.shianxia.ui.question.activity.QuestionListActivity;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import app.image.upload.AccountManager;
import app.network.api.SuperMarketApi;
import app.util.AppStartHelper;
import app.util.DensityUtils;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeFragment_1 extends BaseFragment implements View.OnClickListener {

    UGCBanner bannerView;
    MapView mapView;

    /**
     * Built lazily by startLocation and kept for the fragment's life; it is null until the first
     * location request, which is why onResume, stopLocation and onDestroy all check it.
     */
    private AMapLocationClient locationClient;
    /**
     * Must be non-null before addMarkers runs, since that method adds markers to it without a
     * check.
     */
    AMap aMap;
    Marker marker;

    @Override
    public void initView(View view) {
        bannerView = view.findViewById(R.id.fragment_1_banner);
        TextView searchView = view.findViewById(R.id.fragment_1_search);
        // Width -1 is MATCH_PARENT and the bar is 30dp tall; the top margin adds the status bar
        // height so the bar clears the status bar by 8dp instead of sitting under it.
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(-1, DensityUtils.dpToPx(30f));
        searchParams.topMargin = AppStartHelper.getStatusBarHeight(getActivity()) + DensityUtils.dpToPx(8f);
        searchParams.leftMargin = DensityUtils.dpToPx(16f);
        searchParams.rightMargin = DensityUtils.dpToPx(16f);
        searchView.setLayoutParams(searchParams);
        mapView = view.findViewById(R.id.map_view);
    }

    @Override
    public void initListener(View view) {
        bannerView.setOnBannerClickListener(new HomeBannerClickListener(this));
        view.findViewById(R.id.fragment_1_search).setOnClickListener(this);
        view.findViewById(R.id.fragment_1_periphery).setOnClickListener(this);
        view.findViewById(R.id.fragment_1_nutrition).setOnClickListener(this);
        view.findViewById(R.id.fragment_1_exposure).setOnClickListener(this);
        view.findViewById(R.id.fragment_1_hotspot).setOnClickListener(this);
        view.findViewById(R.id.fragment_1_interact).setOnClickListener(this);
        view.findViewById(R.id.fragment_1_activity).setOnClickListener(this);
        // The map container shares the click handler, so tapping the map opens the same screen as
        // the nearby button.
        view.findViewById(R.id.fl_map_view_container).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fragment_1_search:
                startActivity(new Intent(getActivity(), PeripherySearchActivity.class));
                break;
            case R.id.fragment_1_periphery:
            // Falls through from the nearby button, so both ids open PeripheryActivity.
            case R.id.fl_map_view_container:
                intent = new Intent(getActivity(), PeripheryActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_1_nutrition:
                // The nutrition screen needs a signed-in account; when signed out the login screen
                // opens instead.
                if (AccountManager.getInstance().isLoggedIn()) {
                    intent = new Intent(getActivity(), HealthyActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_1_exposure:
                intent = new Intent(getActivity(), ExposureActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_1_hotspot:
                intent = new Intent(getActivity(), NewsListActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_1_interact:
                intent = new Intent(getActivity(), QuestionListActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_1_activity:
                intent = new Intent(getActivity(), ActivityListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_1;
    }

    public void postDelayedInit() {
        // Posting to the main looper makes the setup run on the UI thread 500 ms after the call,
        // whichever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new MapSetupRunnable(this), 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MapView has to receive the fragment's lifecycle calls; this and the matching calls in
        // onPause, onResume and onSaveInstanceState keep the map in step with the fragment.
        mapView.onDestroy();
        if (null != locationClient) {
            // The client is stopped and destroyed, but the field still holds the destroyed client
            // afterwards.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Restarts only a client that startLocation already built; because that client is set to
        // return one fix, this gets a fresh position after each resume.
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs mapView, so initView must have run first; the bundle lets the map restore what
        // onSaveInstanceState stored.
        mapView.onCreate(savedInstanceState);
        loadSupermarkets();
    }

    private void loadSupermarkets() {
        // Despite the method name, this requests the home banners; success and failure go to the
        // two callbacks, each holding this fragment.
        new SuperMarketApi().getHomeBanners()
                .subscribe(new HomeBannerLoadCallback(this), new HomeFragmentNetCallback(this));
    }

    final void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * Builds and starts the client only on the first call; later calls, including ones with a
     * different listener, do nothing, so the first listener stays wired to every later fix.
     */
    void startLocation(LocationSource.OnLocationChangedListener listener) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());

            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(new LocationChangeListener(this, listener));
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(2000);
            // With once-location set, each startLocation call delivers a single fix rather than a
            // stream of updates.
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * Sends the coordinates as decimal strings, for example 116.4 becomes "116.4", together with a
     * fixed type of "3" as POST parameters; the reply goes to a SuperMarketAroundCallback holding
     * this fragment.
     */
    final void queryGsData(double lng, double lat) {
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(lng));
        params.put("latitude", String.valueOf(lat));
        params.put("type", "3");

        OkHttpManager.getInstance().post("http://data-service.example/api/food/GetGsData", params, new SuperMarketAroundCallback(this));
    }

    /**
     * Turns each store into one marker whose icon reflects its share of qualified results, then
     * adds all the markers to the map in a single call.
     */
    void addMarkers(SuperMarketAroundListBean beanList) {
        ArrayList<MarkerOptions> markerList = new ArrayList<>();
        for (int i = 0; i < beanList.getData().size(); i++) {
            SuperMarketAroundListBean.DataBean bean = beanList.getData().get(i);
            // Missing counts are written back into the bean as "0", so the bean itself changes and
            // later readers of it see "0" instead of an empty value.
            if (TextUtils.isEmpty(bean.getQUALIFIED_COUNT())) {
                bean.setQUALIFIED_COUNT("0");
            }

            if (TextUtils.isEmpty(bean.getUNQUALIFIED_COUNT())) {
                bean.setUNQUALIFIED_COUNT("0");
            }

            int qualifiedCount = NumberUtil.parseInt(bean.getQUALIFIED_COUNT());
            int unqualifiedCount = NumberUtil.parseInt(bean.getUNQUALIFIED_COUNT());

            int totalCount = qualifiedCount + unqualifiedCount;

            int rate;
            if (totalCount != 0) {
                // Float math keeps the fraction until the cast truncates it: 3 qualified and 1
                // unqualified gives 3/4*100 = 75, and 199 and 1 gives 99.5, which becomes 99.
                rate = (int) (qualifiedCount * 1f / totalCount * 100);
            } else {
                // A zero total is caught here so no division by zero happens.
                rate = 0;
            }

            int typeImgRes;
            // The both-zero check has to come first, or a store with no data would land in the
            // rate <= 50 branch. With the counts above, 75 picks type 2 and 99 picks type 3; 0
            // qualified against 5 unqualified gives 0 and type 1; only a store with no unqualified
            // results reaches 100 and type 4.
            if (qualifiedCount == 0 && unqualifiedCount == 0) {
                // 无数据
                typeImgRes = R.mipmap.icon_location_type_0;
            } else if (rate <= 50) {
                // 差
                typeImgRes = R.mipmap.icon_location_type_1;
            } else if (rate <= 80) {
                // 中
                typeImgRes = R.mipmap.icon_location_type_2;
            } else if (rate <= 99) {
                // 好
                typeImgRes = R.mipmap.icon_location_type_3;
            } else {
                // 优
                typeImgRes = R.mipmap.icon_location_type_4;
            }

            markerList.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(typeImgRes))
                    .title(bean.getSupermarket())
                    .snippet(bean.getProvince() + "&" + bean.getAddress())
                    .position(new LatLng(bean.getLatitude(), bean.getLongitude()))
                    .draggable(true));
        }

        // false keeps the camera where it is instead of moving it to fit the new markers.
        aMap.addMarkers(markerList, false);
    }
}
