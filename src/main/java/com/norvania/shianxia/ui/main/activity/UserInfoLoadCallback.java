package com.norvania.shianxia.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.ui.user.activity.ConsummateUserInfoActivity;
import app.image.upload.AccountManager;
import rx.functions.Action1;

/**
 * Handles account info loaded in MainActivity. An empty name opens ConsummateUserInfoActivity;
 * otherwise the info is saved through the AccountManager singleton.
 */
class UserInfoLoadCallback implements Action1<AccountInfo> {

    final MainActivity host;

    UserInfoLoadCallback(MainActivity activity) {
        host = activity;
    }

    @Override
    public void call(AccountInfo accountInfo) {
        // With an empty name the info is not saved, so only accounts that have a name are stored
        // here.
        if (TextUtils.isEmpty(accountInfo.getName())) {
            Intent intent = new Intent(host, ConsummateUserInfoActivity.class);
            host.startActivity(intent);
        } else {
            AccountManager.getInstance().saveAccountInfo(accountInfo);
        }
    }
}
