/*
 * On a successful user info load it dismisses the loading dialog, stores the account in the
 * AccountManager singleton and writes the name, description, gender, birthday and phone into the
 * activity's views.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.AccountInfo;

import app.image.upload.AccountManager;
import rx.functions.Action1;

class MyUserInfoBinder implements Action1<AccountInfo> {
    final MyUserInfoActivity activity;

    MyUserInfoBinder(MyUserInfoActivity act) {
        this.activity = act;
    }

    @Override
    public void call(AccountInfo accountInfo){
        LoadingDialog.dismiss();
        AccountManager.getInstance().saveAccountInfo(accountInfo);
        //更新界面
        activity.nameView.setText(accountInfo.getName());
        activity.signatureView.setText(accountInfo.getDesc());
        int gender = accountInfo.getGender();
        // Gender 1 shows 男; every other value, including 0, shows 女.
        activity.sexView.setText(gender == 1 ? "男" : "女");
        activity.birthdayView.setText(accountInfo.getBirthday());
        activity.phoneView.setText(accountInfo.getMobilephone());
    }
}
