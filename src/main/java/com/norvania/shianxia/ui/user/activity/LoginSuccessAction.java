/*
 * Completes a successful login. It dismisses the loading dialog, confirms with a toast, stores the
 * account, refreshes push info and stops the SMS countdown, then opens the next screen and
 * finishes the login activity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.ui.main.activity.MainActivity;

import app.image.upload.AccountManager;
import app.image.upload.CountdownManager;
import app.push.PushHelper;
import app.util.LogUtils;
import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import rx.functions.Action1;

class LoginSuccessAction implements Action1<AccountInfo> {

    final LoginActivity activity;

    LoginSuccessAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(AccountInfo accountInfo) {
        LoadingDialog.dismiss();
        ToastUtil.showToast("登录成功");
        AccountManager.getInstance().saveAccountInfo(accountInfo);
        PushHelper.updatePushInfo(activity);
        CountdownManager.getInstance().stop();
        // An empty name, either null or "", sends the user to ConsummateUserInfoActivity. Any
        // other name goes straight to MainActivity.
        if (TextUtils.isEmpty(accountInfo.getName())) {
            LogUtils.log("go to ConsummateUserInfoActivity...");
            Intent intent = new Intent(activity, ConsummateUserInfoActivity.class);
            activity.startActivity(intent);
        } else {
            LogUtils.log("go to MainActivity...");
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
        // Finishing after startActivity takes the login screen off the back stack, so pressing
        // back does not return to it.
        activity.finish();
    }
}
