/*
 * Posted by MyIndicator: scrolls the strip so one tab sits centred, then clears the indicator's
 * pending-scroll slot.
 */
package com.norvania.commonlib.widget.indicator.scroll;

import android.view.View;

class ScrollToTabRunnable implements Runnable {
    final MyIndicator indicator;
    final View tabView;
    final boolean smooth;

    ScrollToTabRunnable(MyIndicator indicator, View tabView, boolean smooth) {
        this.indicator = indicator;
        this.tabView = tabView;
        this.smooth = smooth;
    }

    @Override
    public void run() {
        // For a tab with left 300 and width 100 in a 400-wide indicator, 300 - (400 - 100) / 2 =
        // 150.
        final int scrollPos = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
        if (smooth) {
            indicator.smoothScrollTo(scrollPos, 0);
        } else {
            indicator.scrollTo(scrollPos, 0);
        }
        indicator.pendingScroll = null;
    }
}
