/*
 * Advances from the height step to HealthySupplyWeightActivity for result with code 1, forwarding
 * gender and birthday from its own intent unchanged.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.view.View;

class SupplyHeightNextListener implements View.OnClickListener {
    final HealthySupplyHeightActivity activity;

    SupplyHeightNextListener(HealthySupplyHeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HealthySupplyWeightActivity.class);
        intent.putExtra("gender", activity.getIntent().getIntExtra("gender", 0));
        intent.putExtra("birthday", activity.getIntent().getStringExtra("birthday"));
        // The cast truncates, so a ruler value of 172.8 is sent as 172, matching the label
        // SupplyHeightRulerListener shows.
        intent.putExtra("height", (int) (activity.rulerView.getValue()));
        activity.startActivityForResult(intent, 1);
    }
}
