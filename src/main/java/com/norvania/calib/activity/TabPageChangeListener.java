/*
 * Keeps the two tab headers in step with the pager: the selected page's title turns green and
 * shows its underline, while the other title goes gray and its underline is hidden.
 */
package com.norvania.calib.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvania.calib.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private final CAReportPreviewActivity activity;

    TabPageChangeListener(CAReportPreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is not used; only the final selection changes the headers.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.fxTextView.setTextColor(activity.getResources().getColor(R.color.color_green));
                activity.fxLine.setVisibility(View.VISIBLE);

                activity.jdTextView.setTextColor(activity.getResources().getColor(R.color.color_333));
                activity.jdLine.setVisibility(View.GONE);
                break;
            case 1:
                activity.fxTextView.setTextColor(activity.getResources().getColor(R.color.color_333));
                activity.fxLine.setVisibility(View.GONE);

                activity.jdTextView.setTextColor(activity.getResources().getColor(R.color.color_green));
                activity.jdLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
