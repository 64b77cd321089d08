/*
 * Handles the server reply for a report signing request. The loading dialog is dismissed first,
 * whether the call succeeds or fails.
 */
package com.norvania.calib.activity;

import android.text.TextUtils;

import app.ca.account.AccountManager;
import app.util.ToastUtil;

import cn.org.bjca.signet.result.SignetJsBridge;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CAReportSignResultCallback extends ResultCallback<String> {

    final CAReportPreviewActivity activity;

    CAReportSignResultCallback(CAReportPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Response response, String result) {
        LoadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(result);
            // optBoolean gives false for a missing key, so a body without "success" is treated as
            // a failure.
            if (json.optBoolean("success")) {
                // Stored on the activity before startSignGroup receives it.
                activity.signJobId = json.optString("result");
                SignetJsBridge.getInstance("YOUR_APP_ID").startSignGroup(activity,
                        AccountManager.getInstance().getMsspIdP(), activity.signJobId);
            } else {
                String message = json.optString("message");
                // optString gives an empty string for a missing key. For example,
                // {"success":false} has no message, so the fixed failure text is shown.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                } else {
                    ToastUtil.showToast("签章失败");
                }
            }
        } catch (JSONException e) {
            // An unparseable body is printed, and the user sees the fixed message.
            e.printStackTrace();
            ToastUtil.showToast("签章失败");
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // A network failure only dismisses the dialog and shows no toast.
        LoadingDialog.dismiss();
    }
}
