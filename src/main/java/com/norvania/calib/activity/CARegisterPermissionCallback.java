/*
 * Handles the buttons of the permission-denied dialog. Confirm closes the registration screen,
 * reached through the owning listener's activity field. Cancel leaves everything as it is.
 */
package com.norvania.calib.activity;

import ui.dialog.CenterDialog;

class CARegisterPermissionCallback implements CenterDialog.DialogButtonListener {

    final CARegisterPermissionDeniedListener owner;

    CARegisterPermissionCallback(CARegisterPermissionDeniedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
