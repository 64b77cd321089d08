package com.norvania.calib.activity;

import app.util.LogUtils;
import app.util.ToastUtil;

import cn.org.bjca.signet.result.SignetJsBridge;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import okhttp3.Call;
import okhttp3.Response;

/**
 * On success, dismisses the loading dialog and passes the current name and ID fields to
 * startRealNameAuth. The response body is only logged.
 */
class CARegisterValidateCallback extends ResultCallback<String> {

    final CARegisterActivity activity;

    CARegisterValidateCallback(CARegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Response response, String result) {
        LogUtils.log("validateUserInfo: " + result);
        LoadingDialog.dismiss();
        SignetJsBridge.getInstance("YOUR_APP_ID").startRealNameAuth(activity, activity.nameInput.getText().toString(), activity.idCardInput.getText().toString());
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // On failure, the error is logged, the dialog is dismissed and a message is shown.
        LogUtils.log("validateUserInfo failed: " + e);
        LoadingDialog.dismiss();
        ToastUtil.show("注册失败！");
    }
}
