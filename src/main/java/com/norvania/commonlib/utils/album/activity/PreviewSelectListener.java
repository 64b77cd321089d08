/*
 * Sends a tap on the preview's select button to toggleSelection, which applies the limit and
 * updates the shared selection.
 */
package com.norvania.commonlib.utils.album.activity;

import android.view.View;

class PreviewSelectListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewSelectListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSelection();
    }
}
