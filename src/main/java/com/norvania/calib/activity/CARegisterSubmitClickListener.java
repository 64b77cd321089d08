/*
 * Checks the registration form and sends it by user type. Type 1 needs a name and an ID number,
 * then registers the user directly. Every other type also needs an organization code and an email,
 * then requests an invitation code.
 */
package com.norvania.calib.activity;

import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtil;

class CARegisterSubmitClickListener implements View.OnClickListener {

    final CARegisterActivity activity;

    CARegisterSubmitClickListener(CARegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each empty field shows its own toast and stops the check, so only the first missing
        // field is reported.
        if (TextUtils.isEmpty(activity.nameInput.getText().toString())) {
            ToastUtil.showToast("请输入姓名");
        } else if (TextUtils.isEmpty(activity.idCardInput.getText().toString())) {
            ToastUtil.showToast("请输入身份证号码");
        } else {
            if (activity.caUserType == 1) {
                activity.registerCAUser();
            } else {
                if (TextUtils.isEmpty(activity.creditCodeInput.getText().toString())) {
                    ToastUtil.showToast("请输入组织机构代码");
                } else if (TextUtils.isEmpty(activity.mailInput.getText().toString())) {
                    ToastUtil.showToast("请输入邮箱");
                } else {
                    activity.requestInvitationCode();
                }
            }
        }
    }
}
