/*
 * Handles a bottom dialog choice. After logging the index and text, item 0 asks the activity for
 * camera permission and item 1 asks for storage permission, and other indexes do nothing.
 */
package com.norvania.shianxia.ui.user.activity;

import app.util.LogUtils;
import ui.dialog.BottomDialog;

class UserInfoSelectCallback implements BottomDialog.ItemSelectListener {

    final MyUserInfoActivity activity;

    UserInfoSelectCallback(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, String item) {
        LogUtils.log("i: " + index + "...data: " + item);
        switch (index) {
            case 0:
                activity.requestCameraPermission();
                break;
            case 1:
                activity.requestStoragePermission();
                break;
        }
    }
}
