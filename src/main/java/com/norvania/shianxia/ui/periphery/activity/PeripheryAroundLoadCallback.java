/*
 * Callback for the nearby-supermarket request. It dismisses the loading dialog on both success and
 * error, parses the raw JSON string into a list bean and hands that bean to the activity, which
 * draws the map markers.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.text.TextUtils;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.periphery.SuperMarketAroundListBean;

import app.util.JsonUtils;
import app.util.LogUtils;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 加载周边超市的回调
 */
class PeripheryAroundLoadCallback extends ResultCallback<String> {
    final PeripheryActivity activity;
    
    PeripheryAroundLoadCallback(PeripheryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(Call call, Response response, String ret) {
        LoadingDialog.dismiss();
        // An empty body or a null parse result ends here with no markers and no message; the
        // dialog has already been dismissed above.
        if(TextUtils.isEmpty(ret)) {
            return;
        }
        SuperMarketAroundListBean bean = JsonUtils.fromJson(ret, SuperMarketAroundListBean.class);
        if(bean == null) {
            return;
        }
        activity.showMarkers(bean);
    }
    
    @Override
    public void onError(Call call, Exception e) {
        LoadingDialog.dismiss();
        // Errors are only logged, and the map keeps whatever markers it already had.
        LogUtils.log("e: " + e.getMessage());
    }
}
