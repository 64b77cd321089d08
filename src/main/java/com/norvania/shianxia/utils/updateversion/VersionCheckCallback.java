/*
 * Compares the installed version code with the server's Android version and reports 2 when the
 * server's is higher, else 1, passing the Android config along.
 */
package com.norvania.shianxia.utils.updateversion;

import android.content.Context;

import app.util.NumberUtil;
import app.util.ProviderAuthority;

import com.norvania.shianxia.model.domain.AppConfigBean;

import rx.functions.Action1;

final class VersionCheckCallback implements Action1<AppConfigBean> {
    final Context context;
    final UpdateVersionHelper.UpdateCallback callback;

    VersionCheckCallback(Context context, UpdateVersionHelper.UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void call(AppConfigBean appVersionInfoBean) {
        //如果本地版本号小于服务器版本号，则需要更新（2），否则为已是最新（1）
        if (ProviderAuthority.getVersionCode(context) < NumberUtil.parseInt(appVersionInfoBean.getConfig().getAndroid().getVersion())) {
            callback.onResult(2, appVersionInfoBean.getConfig().getAndroid());
        } else {
            callback.onResult(1, appVersionInfoBean.getConfig().getAndroid());
        }
    }
}
