/*
 * Closes the preview when the back button is tapped. No result is set, and the selection in
 * SelectionManager is left untouched.
 */
package com.norvania.commonlib.utils.album.activity;

import android.view.View;

class PreviewBackListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewBackListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
