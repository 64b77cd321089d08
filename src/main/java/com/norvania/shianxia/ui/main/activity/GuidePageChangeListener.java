package com.norvania.shianxia.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvania.shianxia.R;

/**
 * This class GuidePageChangeListener is used by class {@link UserGuideActivity}
 * for the guide page changes; the skip button hides on the last page, where a click on the page
 * itself opens the main page.
 *
 */
class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final UserGuideActivity activity;

    GuidePageChangeListener(UserGuideActivity userGuideActivity) {
        activity = userGuideActivity;
    }

    @Override
    public void onPageSelected(int position) {
        View skipView = activity.findViewById(R.id.user_guide_skip);
        skipView.setVisibility(position == activity.adapter.getCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
