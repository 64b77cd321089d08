/*
 * Handles the reply to a signed-report request and advances the bill state one step from the state
 * captured when the request was sent. State 2 goes to 12, 4 goes to 5, and any other state, in
 * practice 5, goes to 7; each change is followed by updateBillState.
 */
package com.norvania.calib.activity;

import okhttp3.Call;
import okhttp3.Response;

import app.util.ToastUtil;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class SignReportCallback extends ResultCallback<String> {
    private final CAReportPreviewActivity activity;
    /**
     * State at request time, which can differ from the bean's state by the time the reply arrives.
     */
    private final int billState;

    SignReportCallback(CAReportPreviewActivity activity, int billState) {
        this.activity = activity;
        this.billState = billState;
    }

    @Override
    public void onSuccess(Call call, Response response, String s) {
        // The dialog is dismissed before parsing, so an unparsable body still clears it.
        LoadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(s);
            if (json.optBoolean("success")) {
                if (billState == 2) {
                    activity.caBean.setSampleBillState(12);
                    activity.updateBillState();
                } else if (billState == 4) {
                    activity.caBean.setSampleBillState(5);
                    activity.updateBillState();
                } else {
                    activity.caBean.setSampleBillState(7);
                    activity.updateBillState();
                }
            } else {
                // A reply without success, or an unparsable one, shows a toast and leaves the bill
                // state unchanged.
                ToastUtil.show("签章失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show("签章失败");
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        LoadingDialog.dismiss();
    }
}
