package com.norvania.calib.activity;

import android.view.View;

/**
 * Reloads through loadList with false, unlike pull-to-refresh, which passes true.
 */
class CAListRefreshClickListener implements View.OnClickListener {

    final CAListActivity activity;

    CAListRefreshClickListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CAListActivity.access$2600(activity, false);
    }
}
