/*
 * Enables HealthySupplySexActivity's next button as soon as either sex radio button is checked;
 * any other id leaves it unchanged. Both cases do the same, and nothing here disables the button
 * again.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.widget.RadioGroup;

import com.norvania.shianxia.R;

class SupplySexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final HealthySupplySexActivity activity;

    SupplySexCheckedListener(HealthySupplySexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.supply_sex_radio_mail:
                activity.nextButton.setEnabled(true);
                break;
            case R.id.supply_sex_radio_femail:
                activity.nextButton.setEnabled(true);
                break;
        }
    }
}
