package com.norvania.shianxia.ui.main.activity;

import app.ui.adapter.BannerAdapter;

/**
 * This class GuidePageListener is used by class {@link UserGuideActivity}
 * for the guide page callback; the last page opens the main page.
 *
 */
class GuidePageListener implements BannerAdapter.ItemClickListener {
    final UserGuideActivity activity;

    GuidePageListener(UserGuideActivity userGuideActivity) {
        activity = userGuideActivity;
    }

    /**
     * Only a click on the last page, at count - 1, opens the main page. With 4 pages only position
     * 3 does; other clicks are ignored.
     */
    @Override
    public void onItemClick(int position) {
        if (position == activity.adapter.getCount() - 1) {
            activity.openMainActivity();
        }
    }
}
