/*
 * Opens the preview for only the currently selected images, starting at the first one. It passes
 * the shared selection list to updateSelection with the flag false.
 */
package com.norvania.commonlib.utils.album.activity;

import android.view.View;

import app.album.SelectionManager;

class PreviewClickListener implements View.OnClickListener {
    final MultipleSelectorActivity activity;

    PreviewClickListener(MultipleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateSelection(SelectionManager.getInstance().getSelectedImages(), 0, false);
    }
}
