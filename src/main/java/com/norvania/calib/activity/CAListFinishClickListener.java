/*
 * Closes the list screen when the bound view is clicked, with no check or confirmation.
 */
package com.norvania.calib.activity;

import android.view.View;

class CAListFinishClickListener implements View.OnClickListener {

    final CAListActivity activity;

    CAListFinishClickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
