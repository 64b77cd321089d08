package com.norvania.shianxia.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tabs in step with the pager: a page selected by swiping selects its tab.
 */
class IndicatorPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MyIndicator indicator;

    IndicatorPageChangeListener(MyIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.selectTab(position, true);
    }
}
