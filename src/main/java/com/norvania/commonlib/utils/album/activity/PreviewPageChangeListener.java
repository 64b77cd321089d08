package com.norvania.commonlib.utils.album.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the "n/total" indicator and the select toggle in step with the page shown.
 */
class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PreviewActivity activity;

    PreviewPageChangeListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicatorText.setText((position + 1) + "/" + activity.images.size());
        activity.updateSelectionState(activity.images.get(position));
    }
}
