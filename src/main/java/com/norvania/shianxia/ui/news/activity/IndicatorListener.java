/*
 * Connects NewsListActivity's tab indicator to its pager: selecting a tab jumps the pager to it,
 * and reselecting asks that tab's fragment to refresh.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.shianxia.ui.base.HomeBaseFragment;
import com.norvania.shianxia.ui.widget.MyIndicator;

class IndicatorListener implements MyIndicator.OnTabClickListener {
    final NewsListActivity activity;

    IndicatorListener(NewsListActivity newsListActivity) {
        this.activity = newsListActivity;
    }

    @Override
    public void onTabSelected(int i) {
        // Passing false switches pages without smooth scrolling.
        this.activity.pager.setCurrentItem(i, false);
    }

    /**
     * Takes the fragment at the same index and casts it to HomeBaseFragment, so every page
     * fragment must be one.
     */
    @Override
    public void onTabReselected(int i) {
        ((HomeBaseFragment) this.activity.adapter.getFragments().get(i)).refreshContent();
    }
}
