/*
 * Processes the reply to a signing request for CAReportPreviewActivity: it parses the body as JSON
 * and, on success, stores the returned random value and sign job id on the activity, then starts
 * the signing flow through SignetJsBridge. Every other outcome ends in a toast.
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

class SignRequestCallback extends ResultCallback<String> {
    final CAReportPreviewActivity activity;

    SignRequestCallback(CAReportPreviewActivity caReportPreviewActivity) {
        this.activity = caReportPreviewActivity;
    }

    @Override
    public void onSuccess(Call call, Response response, String body) {
        LoadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(body);
            // Needs both success set to true and a non-null result object; optBoolean gives false
            // when the key is absent, so a reply without it counts as failure.
            if (json.optBoolean("success") && json.optJSONObject("result") != null) {
                JSONObject result = json.optJSONObject("result");
                this.activity.random = result.optString("random");
                this.activity.signJobId = result.optString("signJobId");
                CAReportPreviewActivity caReportPreviewActivity = this.activity;
                // Starts signing with the account's getMsspIdE value and the sign job id that was
                // stored from this same reply just above.
                SignetJsBridge.getInstance("YOUR_APP_ID").startSignGroup(caReportPreviewActivity, AccountManager.getInstance().getMsspIdE(), this.activity.signJobId);
                return;
            }
            // The server's message is shown when it is not empty; otherwise a generic failure text
            // is shown.
            String message = json.optString("message");
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(message);
            } else {
                ToastUtil.show("操作失败");
            }
        } catch (JSONException e) {
            // A body that is not valid JSON also ends in the generic failure toast.
            e.printStackTrace();
            ToastUtil.show("操作失败");
        }
    }

    @Override
    public void onFailure(Call call, Exception exc) {
        // A network failure only closes the loading dialog; no toast is shown.
        LoadingDialog.dismiss();
    }
}
