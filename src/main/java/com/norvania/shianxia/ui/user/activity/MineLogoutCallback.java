/*
 * Handles the logout confirmation dialog. Confirm closes MineActivity and then logs out through
 * AccountManager, while cancel does nothing.
 */
package com.norvania.shianxia.ui.user.activity;

import app.image.upload.AccountManager;
import ui.dialog.CenterDialog;

class MineLogoutCallback implements CenterDialog.DialogButtonListener {
    final MineActivity activity;

    MineLogoutCallback(MineActivity context) {
        this.activity = context;
    }

    @Override
    public void onConfirm() {
        activity.finish();

        AccountManager.getInstance().logout();
    }

    @Override
    public void onCancel() {

    }
}
