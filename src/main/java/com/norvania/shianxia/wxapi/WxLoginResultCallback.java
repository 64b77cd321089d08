/*
 * Completes a WeChat login that WXEntryActivity started. On success it updates push info and picks
 * the next screen from the stored account info. Both outcomes finish the callback page.
 */
package com.norvania.shianxia.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.ui.main.activity.MainActivity;
import com.norvania.shianxia.ui.user.activity.ConsummateUserInfoActivity;

import app.image.upload.AccountManager;
import app.push.PushHelper;
import app.util.ToastUtil;

/**
 * 微信登录结果：成功后同手机号登录一样，没有昵称的去完善资料，否则回到首页；失败只关闭回调页。
 */
class WxLoginResultCallback implements AccountManager.WxLoginCallback {

    final WXEntryActivity activity;

    WxLoginResultCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtil.showToast("登录成功");
        PushHelper.updatePushInfo(activity);
        AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
        Intent intent;
        // A missing account record counts the same as an empty name, and both send the user to
        // fill in the profile; a present name goes to the main page.
        if (accountInfo == null || TextUtils.isEmpty(accountInfo.getName())) {
            intent = new Intent(activity, ConsummateUserInfoActivity.class);
        } else {
            // 首页为 singleTask，登录页随之关闭
            intent = new Intent(activity, MainActivity.class);
        }
        activity.startActivity(intent);
        // The callback page is finished after the next screen starts, so back does not return to
        // it.
        activity.finish();
    }

    @Override
    public void onFailure() {
        // No toast on failure; the page just closes.
        activity.finish();
    }
}
