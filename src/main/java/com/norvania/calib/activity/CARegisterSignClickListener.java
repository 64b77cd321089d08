/*
 * Checks the form at click time and starts the signing service's identity step. The name check
 * runs first, so an empty name is reported even when the ID field is also empty.
 */
package com.norvania.calib.activity;

import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtil;

import cn.org.bjca.signet.result.SignetJsBridge;

/**
 * Name and ID number must both be filled. Type 1 passes them to startRealNameAuth, while any other type
 * passes only the activity.
 */
class CARegisterSignClickListener implements View.OnClickListener {

    final CARegisterActivity activity;

    CARegisterSignClickListener(CARegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.nameInput.getText().toString())) {
            ToastUtil.showToast("请输入姓名");
        } else if (TextUtils.isEmpty(activity.idCardInput.getText().toString())) {
            ToastUtil.showToast("请输入身份证号码");
        } else {
            // The text fields are read again when passed on, so the values sent are the ones that
            // were just checked.
            if (activity.caUserType == 1) {
                SignetJsBridge.getInstance("YOUR_APP_ID").startRealNameAuth(activity, activity.nameInput.getText().toString(), activity.idCardInput.getText().toString());
            } else {
                SignetJsBridge.getInstance("YOUR_APP_ID").startCertSelection(activity);
            }
        }
    }
}
