/*
 * Configures HomeFragment_1's AMap once its MapView exists. It makes the map static by turning off
 * every gesture and the zoom and locate buttons. It then turns on the location layer, fed by
 * MapLocationSource.
 */
package com.norvania.shianxia.ui.main.fragment;

/**
 * <p> 地图初始化 </p>
 */

class MapSetupRunnable implements Runnable {

    final HomeFragment_1 fragment;

    MapSetupRunnable(HomeFragment_1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // If the view is already gone, the map stays unconfigured and aMap keeps its previous
        // value.
        if (fragment.mapView != null) {
            fragment.aMap = fragment.mapView.getMap();
            fragment.aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮
            fragment.aMap.getUiSettings().setZoomGesturesEnabled(false);
            fragment.aMap.getUiSettings().setScrollGesturesEnabled(false);
            fragment.aMap.getUiSettings().setRotateGesturesEnabled(false);
            fragment.aMap.getUiSettings().setTiltGesturesEnabled(false);
            fragment.aMap.getUiSettings().setAllGesturesEnabled(false);//禁用所有手势
            // The source must be set before setMyLocationEnabled(true), since enabling the layer
            // is what makes the map call activate on it. That call starts the fragment's locating.
            fragment.aMap.setLocationSource(new MapLocationSource(this));
            fragment.aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
            fragment.aMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        }
    }

}
