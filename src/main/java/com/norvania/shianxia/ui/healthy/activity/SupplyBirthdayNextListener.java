/*
 * Advances from the birthday step to HealthySupplyHeightActivity for result with code 1. It
 * forwards the gender extra, or 0 if absent, and adds a birthday string.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.view.View;

class SupplyBirthdayNextListener implements View.OnClickListener {
    final HealthySupplyBirthdayActivity activity;

    SupplyBirthdayNextListener(HealthySupplyBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HealthySupplyHeightActivity.class);
        intent.putExtra("gender", activity.getIntent().getIntExtra("gender", 0));
        // Year, month and day from birthdayPicker are joined with hyphens exactly as returned; no
        // padding is added here.
        intent.putExtra("birthday", activity.birthdayPicker.getYear() + "-" + activity.birthdayPicker.getMonth() + "-" + activity.birthdayPicker.getDay());
        activity.startActivityForResult(intent, 1);
    }
}
