/*
 * Handles taps on the unqualified-food tab. It logs an analytics event, then moves the pager to
 * page 1; if page 1 is already showing, it calls finishLoading on that page's fragment.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.view.View;

import app.util.analytics.AnalyticsUtils;
import com.norvania.shianxia.ui.exposure.fragment.HomeFragment1_Unqualified;

class UnqualifiedTabClickListener implements View.OnClickListener {

    final ExposureActivity activity;

    UnqualifiedTabClickListener(ExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.trackEvent(activity, "HomeUnqualifiedFood");
        if (activity.viewPager.getCurrentItem() != 1) {
            activity.viewPager.setCurrentItem(1);
        } else {
            // The cast expects fragment 1 to be a HomeFragment1_Unqualified.
            HomeFragment1_Unqualified fragment = (HomeFragment1_Unqualified) activity.pagerAdapter.getFragments().get(1);
            fragment.finishLoading();
        }
    }

}
