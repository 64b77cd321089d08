package com.norvania.shianxia.ui.exposure.activity;

import android.view.View;

/**
 * Click listener for the close button; finishes the activity.
 */
class CloseClickListener implements View.OnClickListener {
    final IWantRecommendActivity activity;

    CloseClickListener(IWantRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This only finishes the activity it was given and changes nothing else.
        activity.finish();
    }
}
