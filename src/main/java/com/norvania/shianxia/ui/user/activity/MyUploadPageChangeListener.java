/*
 * Keeps the three tab headers in step with the ViewPager. On each page selection, the tab for that
 * page gets the green text color and a visible underline, and the other two tabs get the grey
 * color and hidden underlines.
 */
package com.norvania.shianxia.ui.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvania.shianxia.R;

class MyUploadPageChangeListener implements ViewPager.OnPageChangeListener {

  final MyUploadActivity activity;

  MyUploadPageChangeListener(MyUploadActivity activity) {
    this.activity = activity;
  }

  /**
   * Scroll progress is ignored, so the tabs change only when a page is selected.
   */
  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageSelected(int position) {
    // Page order is food (0), report (1) and product (2); any other position matches no case and
    // leaves the tabs as they were.
    switch (position) {
      case 0:
        activity.foodTab.setTextColor(activity.getResources().getColor(R.color.color_green));
        activity.reportTab.setTextColor(activity.getResources().getColor(R.color.color_333));
        activity.productTab.setTextColor(activity.getResources().getColor(R.color.color_333));
        activity.foodLine.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so a hidden underline takes no layout space.
        activity.reportLine.setVisibility(View.GONE);
        activity.productLine.setVisibility(View.GONE);
        break;
      // For example, swiping from food to report calls this with 1, which turns reportTab green
      // and moves the visible underline to reportLine.
      case 1:
        activity.foodTab.setTextColor(activity.getResources().getColor(R.color.color_333));
        activity.reportTab.setTextColor(activity.getResources().getColor(R.color.color_green));
        activity.productTab.setTextColor(activity.getResources().getColor(R.color.color_333));
        activity.foodLine.setVisibility(View.GONE);
        activity.reportLine.setVisibility(View.VISIBLE);
        activity.productLine.setVisibility(View.GONE);
        break;
      case 2:
        activity.foodTab.setTextColor(activity.getResources().getColor(R.color.color_333));
        activity.reportTab.setTextColor(activity.getResources().getColor(R.color.color_333));
        activity.productTab.setTextColor(activity.getResources().getColor(R.color.color_green));
        activity.foodLine.setVisibility(View.GONE);
        activity.reportLine.setVisibility(View.GONE);
        activity.productLine.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }
}
