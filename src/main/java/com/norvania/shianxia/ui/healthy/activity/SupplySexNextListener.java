/*
 * Starts HealthySupplyBirthdayActivity for result with code 1, passing the chosen sex as the
 * "gender" extra that later steps forward.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.R;

class SupplySexNextListener implements View.OnClickListener {
    final HealthySupplySexActivity activity;

    SupplySexNextListener(HealthySupplySexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HealthySupplyBirthdayActivity.class);
        // Stays 0 when no button is checked, since getCheckedRadioButtonId then returns -1.
        // supply_sex_radio_mail gives 1 and supply_sex_radio_femail gives 2.
        int gender = 0;
        switch (activity.radioGroup.getCheckedRadioButtonId()) {
            case R.id.supply_sex_radio_mail:
                gender = 1;
                break;
            case R.id.supply_sex_radio_femail:
                gender = 2;
                break;
        }
        intent.putExtra("gender", gender);
        activity.startActivityForResult(intent, 1);
    }
}
