/*
 * Submit button handler for the collect-unit form; it hands the whole submission to
 * PeripheryCollectUnitActivity.submitUnit.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final PeripheryCollectUnitActivity activity;

    SubmitClickListener(PeripheryCollectUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitUnit();
    }
}
