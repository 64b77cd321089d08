/*
 * Keeps the two tab headers in step with the pager. The selected page's title turns color_green
 * and its underline shows, while the other title turns color_333 and its line hides.
 */
package com.norvania.shianxia.ui.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvania.shianxia.R;

class MyAttentionPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MyAttentionActivity activity;

    MyAttentionPageChangeListener(MyAttentionActivity act) {
        this.activity = act;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the food tab and page 1 the company tab; any other position changes nothing.
        switch (position) {
            case 0:
                activity.foodTab.setTextColor(activity.getResources().getColor(R.color.color_green));
                activity.companyTab.setTextColor(activity.getResources().getColor(R.color.color_333));
                activity.foodLine.setVisibility(View.VISIBLE);
                activity.companyLine.setVisibility(View.GONE);
                break;
            case 1:
                activity.foodTab.setTextColor(activity.getResources().getColor(R.color.color_333));
                activity.companyTab.setTextColor(activity.getResources().getColor(R.color.color_green));
                activity.foodLine.setVisibility(View.GONE);
                activity.companyLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Scroll progress and scroll state are not used; styling changes only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
