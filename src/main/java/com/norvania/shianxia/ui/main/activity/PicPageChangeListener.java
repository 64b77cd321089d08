package com.norvania.shianxia.ui.main.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps PicPreviewActivity in step with its pager. Each time a page is selected, it stores the
 * position, updates the counter text and tags the ViewPager with that position.
 */
class PicPageChangeListener implements ViewPager.OnPageChangeListener {

    final PicPreviewActivity host;

    PicPageChangeListener(PicPreviewActivity activity) {
        host = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        host.currentPosition = position;
        // The counter is one-based; for example, position 0 with 5 pictures shows 1/5.
        host.indexView.setText(String.format("%d/%d", position + 1, host.pics.size()));
        int rightIndex = position;
        host.viewPager.setTag(rightIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
