package com.norvania.calib.activity;

import app.util.LogUtils;
import app.util.ToastUtil;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Like the validate callback, but hands the raw response string to the activity. A failure
 * dismisses the loading dialog and shows 注册失败！.
 */
class CARegisterValidateResultCallback extends ResultCallback<String> {

    final CARegisterActivity activity;

    CARegisterValidateResultCallback(CARegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Response response, String result) {
        LogUtils.log("validateUserInfo: " + result);
        LoadingDialog.dismiss();
        activity.doValidateResultCallback(result);
    }

    @Override
    public void onFailure(Call call, Exception e) {
        LoadingDialog.dismiss();
        ToastUtil.show("注册失败！");
    }
}
