/*
 * Reports tab taps to the indicator's listener as a selection or a reselection. It does not change
 * the ViewPager page itself.
 */
package com.norvania.shianxia.ui.widget;

import android.view.View;

class IndicatorTabClickListener implements View.OnClickListener {
    final MyIndicator indicator;

    IndicatorTabClickListener(MyIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        int oldSelected = indicator.viewPager.getCurrentItem();
        // The tag is the tab index set by addTab.
        int newSelected = (Integer) v.getTag();
        if (indicator.tabClickListener != null) {
            // A tap on the page already current counts as a reselection.
            if (oldSelected != newSelected) {
                indicator.tabClickListener.onTabSelected(newSelected);
            } else {
                indicator.tabClickListener.onTabReselected(newSelected);
            }
        }
    }
}
