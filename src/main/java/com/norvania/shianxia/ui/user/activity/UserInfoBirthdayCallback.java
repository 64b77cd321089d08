/*
 * Saves a date picked in the time picker as the birthday. It shows the loading dialog, formats the
 * date with MyUserInfoActivity.toDateText and submits it under the "birthday" key through
 * MyUserInfoActivity.submitUserInfo.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

import java.util.Date;
import java.util.HashMap;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

class UserInfoBirthdayCallback implements OnTimeSelectListener {

    final MyUserInfoActivity activity;

    UserInfoBirthdayCallback(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        LoadingDialog.show(activity);
        String dateStr = MyUserInfoActivity.toDateText(activity, date);
        HashMap<String, String> map = new HashMap<>();
        map.put("birthday", dateStr);
        MyUserInfoActivity.submitUserInfo(activity, map);
    }
}
