/*
 * Keeps the two tab labels on the wish screen in step with the ViewPager. The selected page's
 * label turns green and shows its underline, while the other label turns grey and hides its
 * underline.
 */
package com.norvania.shianxia.ui.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvania.shianxia.R;

class MyWishPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyWishActivity activity;

    MyWishPageChangeListener(MyWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 highlights the food tab and page 1 the company tab. Any other index leaves both
        // tabs unchanged.
        switch (i) {
            case 0:
                activity.foodTextView.setTextColor(activity.getResources().getColor(R.color.color_green));
                activity.companyTextView.setTextColor(activity.getResources().getColor(R.color.color_333));
                activity.foodLine.setVisibility(View.VISIBLE);
                activity.companyLine.setVisibility(View.GONE);
                break;
            case 1:
                activity.foodTextView.setTextColor(activity.getResources().getColor(R.color.color_333));
                activity.companyTextView.setTextColor(activity.getResources().getColor(R.color.color_green));
                activity.foodLine.setVisibility(View.GONE);
                activity.companyLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
