/*
 * Handles the state-12 submit reply. On success the bill state moves to 4 and the step row is
 * repainted. Otherwise the server's message is toasted, with a fixed fallback text when the
 * message is empty or the body is unparsable.
 */
package com.norvania.calib.activity;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Response;

import app.util.ToastUtil;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitReportCallback extends ResultCallback<String> {
    private final CAReportPreviewActivity activity;

    SubmitReportCallback(CAReportPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Response response, String s) {
        // Dismissed before parsing, so every reply path clears the dialog.
        LoadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(s);
            if (json.optBoolean("success")) {
                activity.caBean.setSampleBillState(4);
                activity.updateBillState();
            } else {
                // optString returns an empty string for a missing key, which takes the fallback
                // branch.
                String msg = json.optString("message");
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                } else {
                    ToastUtil.show("操作失败");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show("操作失败");
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        LoadingDialog.dismiss();
    }
}
