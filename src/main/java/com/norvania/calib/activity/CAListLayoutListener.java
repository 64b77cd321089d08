/*
 * Sets the filter panel's starting state once the first layout pass is done: the panel is hidden
 * and its content sits one full height above its normal position.
 */
package com.norvania.calib.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class CAListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CAListActivity activity;

    CAListLayoutListener(CAListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.screenLayout.setVisibility(View.GONE);
        // The listener removes itself at once, so later layout passes never hide the panel or move
        // its content again.
        activity.screenLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // getHeight() is only valid after layout. With a 400-pixel content view, translationY
        // becomes -400, which parks it just above its normal place.
        com.nineoldandroids.view.ViewHelper.setTranslationY(activity.screenContent, -activity.screenContent.getHeight());
    }
}
