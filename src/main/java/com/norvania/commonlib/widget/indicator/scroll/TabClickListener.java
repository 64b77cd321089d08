/*
 * Handles a tab click by comparing the tab's position with the pager's current item and reporting
 * either a new selection or a reselection to the indicator's listener.
 */
package com.norvania.commonlib.widget.indicator.scroll;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final MyIndicator indicator;

    TabClickListener(MyIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        if (indicator.viewPager == null) {
            return;
        }

        int oldSelect = indicator.viewPager.getCurrentItem();
        // The tag must hold the tab's Integer position. This class does not change the pager or
        // the tabs itself.
        int clickItem = (Integer) v.getTag();

        if (indicator.tabClickListener != null) {
            // 处理点击
            if (oldSelect != clickItem) {
                indicator.tabClickListener.onTabSelected(clickItem);
            } else {
                indicator.tabClickListener.onTabReselected(clickItem);
            }
        }
    }
}
