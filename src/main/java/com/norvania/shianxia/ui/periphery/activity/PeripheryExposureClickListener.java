/*
 * Exposure button handler. It checks the login state at click time, then opens the exposure screen
 * for a logged-in user or the login screen for anyone else.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.ui.exposure.activity.IWantExposureActivity;
import com.norvania.shianxia.ui.user.activity.LoginActivity;

import app.image.upload.AccountManager;

/**
 * 曝光按钮点击事件
 */
class PeripheryExposureClickListener implements View.OnClickListener {
    final PeripheryActivity activity;
    
    PeripheryExposureClickListener(PeripheryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The check runs on every click, so a click after a successful login goes straight to the
        // exposure screen.
        if(AccountManager.getInstance().isLoggedIn()) {
            //跳到用户曝光页
            intent.setClass(activity, IWantExposureActivity.class);
            activity.startActivity(intent);
        } else {
            //跳到用户登录页
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
