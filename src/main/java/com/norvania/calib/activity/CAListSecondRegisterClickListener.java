/*
 * Opens the registration screen for the enterprise certificate, but only when the account has none
 * yet. It sends the same uid and token extras as the personal button.
 */
package com.norvania.calib.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.ca.account.AccountManager;

class CAListSecondRegisterClickListener implements View.OnClickListener {

    final CAListActivity activity;

    CAListSecondRegisterClickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(AccountManager.getInstance().getEnterpriseCer())) {
            Intent intent = new Intent(activity, CARegisterActivity.class);
            intent.putExtra("uid", AccountManager.getInstance().getCaUid());
            intent.putExtra("phone", AccountManager.getInstance().getToken());
            // caUserType 2 selects the enterprise path. The submit and sign listeners send every
            // type other than 1 down the path that needs more fields or certificate selection.
            intent.putExtra("caUserType", 2);
            // Request code 1000 matches the personal registration flow.
            activity.startActivityForResult(intent, 1000);
        }
    }
}
