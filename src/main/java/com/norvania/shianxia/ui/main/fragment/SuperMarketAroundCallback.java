/*
 * Receives the raw nearby-supermarket reply and hands the parsed list to HomeFragment_1, which
 * places it on the map as markers. LocationChangeListener's first-fix query leads here.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.text.TextUtils;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.periphery.SuperMarketAroundListBean;
import app.util.JsonUtils;
import app.util.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p> 获取周边超市成功回调 </p>
 */
class SuperMarketAroundCallback extends ResultCallback<String> {

    private final HomeFragment_1 fragment;

    SuperMarketAroundCallback(HomeFragment_1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call call, Response response, String data) {
        // An empty body and JSON that parses to null both end quietly without markers.
        if (!TextUtils.isEmpty(data)) {
            SuperMarketAroundListBean bean = JsonUtils.fromJson(data, SuperMarketAroundListBean.class);
            if (bean != null) {
                fragment.addMarkers(bean);
            }
        }
    }

    /**
     * A failed request is only logged, so the map keeps just the current-location marker.
     */
    @Override
    public void onError(Call call, Exception e) {
        LogUtils.debug("e: " + e.getMessage());
    }

}
