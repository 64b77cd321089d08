/*
 * Handles taps on the qualified-food tab. It records an analytics event, then switches the pager
 * to page 0; if page 0 is already showing, it calls finishLoading on that page's fragment.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.view.View;

import app.util.analytics.AnalyticsUtils;
import com.norvania.shianxia.ui.exposure.fragment.HomeFragment1_Qualified;

class QualifiedTabClickListener implements View.OnClickListener {

    final ExposureActivity activity;

    QualifiedTabClickListener(ExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.trackEvent(activity, "HomeQualifiedFood");

        if (activity.viewPager.getCurrentItem() != 0) {
            activity.viewPager.setCurrentItem(0);
        } else {
            // The cast expects fragment 0 to be a HomeFragment1_Qualified.
            HomeFragment1_Qualified fragment = (HomeFragment1_Qualified) activity.pagerAdapter.getFragments().get(0);
            fragment.finishLoading();
        }
    }

}
