/*
 * Updates a page counter on the activity when a page is selected, reading the activity's indicator
 * and pdfAdapter fields on each call.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.support.v4.view.ViewPager;

/**
 * 翻页时更新页码指示，如第 2 页共 5 页显示 "2/5"
 */
class ReportOnLinePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ReportCheckOnLineActivity activity;

    ReportOnLinePageChangeListener(ReportCheckOnLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.pdfAdapter != null) {
            // The position is zero-based, hence the +1: position 0 with 3 pages shows 1/3.
            activity.indicator.setText(String.format("%d/%d", position + 1, activity.pdfAdapter.getCount()));
        }
    }
}
