/*
 * Opens the registration screen for the personal certificate, but only when the account has none
 * yet. If one already exists, the click does nothing.
 */
package com.norvania.calib.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.ca.account.AccountManager;

class CAListRegisterClickListener implements View.OnClickListener {

    final CAListActivity activity;

    CAListRegisterClickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(AccountManager.getInstance().getPersonalCer())) {
            Intent intent = new Intent(activity, CARegisterActivity.class);
            // The "phone" extra carries the account token value. caUserType 1 marks the personal
            // registration path.
            intent.putExtra("uid", AccountManager.getInstance().getCaUid());
            intent.putExtra("phone", AccountManager.getInstance().getToken());
            intent.putExtra("caUserType", 1);
            // Request code 1000 is shared with the enterprise registration button, so the result
            // cannot tell the two flows apart by code.
            activity.startActivityForResult(intent, 1000);
        }
    }
}
