/*
 * Click listener that opens SupplyPhoneActivity from the user info screen, with no extras and
 * without waiting for a result.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;
import android.view.View;

class MyUserInfoSupplyPhoneClickListener implements View.OnClickListener {
    private final MyUserInfoActivity activity;

    MyUserInfoSupplyPhoneClickListener(MyUserInfoActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SupplyPhoneActivity.class);
        activity.startActivity(intent);
    }
}
