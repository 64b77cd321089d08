/*
 * Clears every filter input and the chip indicator, hides the indicator bar, and then triggers a
 * refresh of the list.
 */
package com.norvania.calib.activity;

import android.view.View;

class CAListResetClickListener implements View.OnClickListener {

    final CAListActivity activity;

    CAListResetClickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.screenIndicator.setScreen(null);
        activity.sampleCodeInput.setText("");
        activity.sampleNameInput.setText("");
        activity.startTimeView.setText("");
        activity.endTimeView.setText("");
        activity.indicatorLayout.setVisibility(View.GONE);
        // The fields are emptied before autoRefresh is started, so the refresh runs after the form
        // is cleared.
        activity.recyclerView.autoRefresh();
    }
}
