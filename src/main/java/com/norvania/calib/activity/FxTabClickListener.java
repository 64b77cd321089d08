/*
 * Tapping the first tab header asks the pager for page 0; page changes then reach
 * TabPageChangeListener, which recolors the tabs.
 */
package com.norvania.calib.activity;

import android.view.View;

class FxTabClickListener implements View.OnClickListener {
    private final CAReportPreviewActivity activity;

    FxTabClickListener(CAReportPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(0);
    }
}
