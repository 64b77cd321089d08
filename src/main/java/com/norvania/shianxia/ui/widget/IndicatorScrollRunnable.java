/*
 * Scrolls the tab strip so a tab sits centred, for example a tab at left 300 and width 100 in a
 * 400-wide strip scrolls to 150.
 */
package com.norvania.shianxia.ui.widget;

import android.view.View;

class IndicatorScrollRunnable implements Runnable {
    final MyIndicator indicator;
    final View tabView;
    final boolean smooth;

    IndicatorScrollRunnable(MyIndicator indicator, View tabView, boolean smooth) {
        this.indicator = indicator;
        this.tabView = tabView;
        this.smooth = smooth;
    }

    @Override
    public void run() {
        // Centre the tab horizontally in the indicator
        int x = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
        if (smooth) {
            indicator.smoothScrollTo(x, 0);
        } else {
            indicator.scrollTo(x, 0);
        }
        // Cleared after running so scrollToTab does not try to remove a runnable that has already
        // finished.
        indicator.scrollRunnable = null;
    }
}
