/*
 * Handles the cancel tap on the multi-select screen. It closes the activity, and it clears the
 * shared selection only when no bucket was given.
 */
package com.norvania.commonlib.utils.album.activity;

import android.text.TextUtils;
import android.view.View;

import app.album.SelectionManager;

class CancelClickListener implements View.OnClickListener {
    final MultipleSelectorActivity activity;

    CancelClickListener(MultipleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty or null bucket marks the whole-album screen, so its selection is dropped. A
        // screen opened for one bucket leaves the selection in place when it closes.
        if (TextUtils.isEmpty(activity.bucket)) {
            SelectionManager.getInstance().clear();
        }
        activity.finish();
    }
}
