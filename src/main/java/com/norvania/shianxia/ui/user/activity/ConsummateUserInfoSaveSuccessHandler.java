/*
 * On a successful save it dismisses the loading dialog, stores the returned account info in the
 * AccountManager singleton and starts MainActivity from the activity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.ui.main.activity.MainActivity;

import app.image.upload.AccountManager;
import rx.functions.Action1;

class ConsummateUserInfoSaveSuccessHandler implements Action1<AccountInfo> {
    private final ConsummateUserInfoActivity activity;

    ConsummateUserInfoSaveSuccessHandler(ConsummateUserInfoActivity act) {
        this.activity = act;
    }

    @Override
    public void call(AccountInfo accountInfo){
        LoadingDialog.dismiss();
        // The account is saved before MainActivity starts, so the next screen can read the updated
        // account from the manager.
        AccountManager.getInstance().saveAccountInfo(accountInfo);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
