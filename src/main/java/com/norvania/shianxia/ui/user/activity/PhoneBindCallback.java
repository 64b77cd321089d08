/*
 * Dialog button listener that holds the phone and code captured when it was built; confirm passes
 * them to the activity's submitPhone, and cancel does nothing.
 */
package com.norvania.shianxia.ui.user.activity;

import ui.dialog.CenterDialog;

class PhoneBindCallback implements CenterDialog.DialogButtonListener {
    private final SupplyPhoneActivity activity;
    private final String phone;
    private final String code;

    PhoneBindCallback(SupplyPhoneActivity act, String phone, String code) {
        this.activity = act;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onConfirm() {
        activity.submitPhone(phone, code);
    }

    @Override
    public void onCancel() {

    }
}
