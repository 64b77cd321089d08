/*
 * Receives the result of a permission request as a Boolean. A grant does nothing. A denial logs
 * the event and shows a dialog whose only action closes the registration screen.
 */
package com.norvania.calib.activity;

import app.util.LogUtils;
import ui.dialog.CenterDialog;

import rx.functions.Action1;

class CARegisterPermissionDeniedListener implements Action1<Boolean> {

    final CARegisterActivity activity;

    CARegisterPermissionDeniedListener(CARegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (!granted) {
            LogUtils.log("PermissionsResultAction onDenied...");
            CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(activity);
            builder.setTitle("提示");
            builder.setContent("需要获取系统状态权限才能完成后续操作");
            builder.setConfirmText("关闭");
            // The callback is given this listener, not the activity, and reaches the activity
            // through this listener's field.
            builder.setListener(new CARegisterPermissionCallback(this));
            builder.build().show();
        }
    }
}
