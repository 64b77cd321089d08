/*
 * Saves the fetched account info in AccountManager before calling refreshUserInfo, so the refresh
 * runs after the stored account has been updated.
 */
package com.norvania.shianxia.ui.user.activity;

import app.image.upload.AccountManager;
import com.norvania.shianxia.model.domain.AccountInfo;

import rx.functions.Action1;

class MineUserInfoSubscriber implements Action1<AccountInfo> {
    final MineActivity activity;

    MineUserInfoSubscriber(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(AccountInfo accountInfo) {
        AccountManager.getInstance().saveAccountInfo(accountInfo);

        activity.refreshUserInfo();
    }
}
