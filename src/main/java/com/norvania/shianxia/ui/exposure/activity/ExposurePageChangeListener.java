/*
 * Keeps the two tab labels' colours matched to the ViewPager's current page. Only page selection
 * is handled; the scroll callbacks are left empty.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.support.v4.view.ViewPager;

import com.norvania.shianxia.R;

class ExposurePageChangeListener implements ViewPager.OnPageChangeListener {

    final ExposureActivity activity;

    ExposurePageChangeListener(ExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int page, float percent, int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // On page 0, indicator1 turns green and indicator2 grey; page 1 is the reverse. Any other
        // index leaves both labels grey.
        activity.indicator1.setTextColor(activity.getResources().getColor(i == 0 ? R.color.color_green : R.color.color_999));
        activity.indicator2.setTextColor(activity.getResources().getColor(i == 1 ? R.color.color_green : R.color.color_999));
    }

}
