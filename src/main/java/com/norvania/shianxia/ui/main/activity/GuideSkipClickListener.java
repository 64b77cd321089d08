package com.norvania.shianxia.ui.main.activity;

import android.view.View;

/**
 * This class GuideSkipClickListener is used by class {@link UserGuideActivity}
 * for page skip click operation from user guide to main page.
 *
 */
class GuideSkipClickListener implements View.OnClickListener {
    final UserGuideActivity activity;

    GuideSkipClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Skips the remaining guide pages and takes the same exit as a click on the last page.
     */
    @Override
    public void onClick(View v) {
        activity.openMainActivity();
    }
}
