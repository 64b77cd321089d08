/*
 * Handles a nearby-supermarket query for PeripherySearchActivity, which returns its response as a
 * raw JSON string. Both success and failure end the loading state. On success the string is parsed
 * into SuperMarketSearchListBean, and its rows replace the list content.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.text.TextUtils;

import com.norvania.shianxia.model.domain.periphery.SuperMarketSearchListBean;

import app.util.JsonUtils;
import app.util.LogUtils;
import okhttp3.Call;
import okhttp3.Response;

class NearbySupermarketsCallback extends com.norvania.commonlib.net.okhttp.ResultCallback<String> {
    final PeripherySearchActivity activity;

    NearbySupermarketsCallback(PeripherySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Response response, String s) {
        // Shown first so the loading view ends even when the body is empty or does not parse.
        activity.loadingLayout.showContent();
        if (!TextUtils.isEmpty(s)) {
            SuperMarketSearchListBean bean = JsonUtils.fromJson(s, SuperMarketSearchListBean.class);
            if (null != bean) {
                // The adapter is attached on the first parsed response only.
                if (activity.resultList.getAdapter() == null) {
                    activity.resultList.setAdapter(activity.adapter);
                }
                // An empty result leaves the rows already shown in place instead of clearing them.
                if (bean.getData().size() != 0) {
                    activity.adapter.setData(bean.getData());
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.loadingLayout.showContent();
        // Failure only logs the message, and the list keeps whatever it showed before.
        LogUtils.debug("e: " + e.getMessage());
    }
}
