/*
 * Tapping the second tab header asks the pager for page 1; page changes then reach
 * TabPageChangeListener, which recolors the tabs.
 */
package com.norvania.calib.activity;

import android.view.View;

class JdTabClickListener implements View.OnClickListener {
    private final CAReportPreviewActivity activity;

    JdTabClickListener(CAReportPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(1);
    }
}
