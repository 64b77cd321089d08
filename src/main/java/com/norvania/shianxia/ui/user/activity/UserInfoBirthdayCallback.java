package com.norvania.shianxia.ui.user.activity;

import android.view.View;

import java.util.Date;
import java.util.HashMap;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import c.a.a.h.b_2;

class UserInfoBirthdayCallback implements b_2 {

    final MyUserInfoActivity activity;

    UserInfoBirthdayCallback(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date date, View view) {
        LoadingDialog.show(activity);
        // The date is sent as the string returned by formatDate, under the "birthday" key.
        String dateStr = activity.formatDate(date);
        HashMap<String, String> map = new HashMap<>();
        map.put("birthday", dateStr);
        activity.updateUserInfo(map);
    }
}
