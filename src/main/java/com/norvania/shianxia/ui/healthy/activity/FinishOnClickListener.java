/*
 * Click handler that closes the supply-weight screen it was built with by finishing that activity;
 * it sets no result itself.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final HealthySupplyWeightActivity activity;

    FinishOnClickListener(HealthySupplyWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
