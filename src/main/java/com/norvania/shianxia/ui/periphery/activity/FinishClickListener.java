/*
 * Click handler that finishes PeripheryCollectUnitActivity, closing the collect-unit form without
 * submitting it.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final PeripheryCollectUnitActivity activity;

    FinishClickListener(PeripheryCollectUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
