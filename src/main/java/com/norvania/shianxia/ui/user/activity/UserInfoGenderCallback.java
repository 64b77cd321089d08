/*
 * Saves the gender chosen in a bottom dialog. After the loading dialog is shown, item 0 submits
 * gender "1" and item 1 submits gender "2" through MyUserInfoActivity.submitUserInfo.
 */
package com.norvania.shianxia.ui.user.activity;

import java.util.HashMap;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import ui.dialog.BottomDialog;

class UserInfoGenderCallback implements BottomDialog.ItemSelectListener {

    final MyUserInfoActivity activity;

    UserInfoGenderCallback(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int i, String data) {
        LoadingDialog.show(activity);
        HashMap<String, String> map = new HashMap<>();
        // Only indexes 0 and 1 map to a gender value, and each case submits its own map.
        switch (i) {
            case 0:
                map.put("gender", "1");
                MyUserInfoActivity.submitUserInfo(activity, map);
                break;
            case 1:
                map.put("gender", "2");
                MyUserInfoActivity.submitUserInfo(activity, map);
                break;
        }
    }
}
