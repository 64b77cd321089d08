/*
 * Copies each grid checkbox change into the shared SelectionManager. It then refreshes the
 * multi-select screen's confirm button, counter and preview button from the new count.
 */
package com.norvania.commonlib.utils.album.activity;

import album.ui.ImageGridAdapter;
import app.album.SelectionManager;

import com.norvania.commonlib.utils.album.bean.AlbumImage;

class SelectionChangeListener implements ImageGridAdapter.OnSelectionChangedListener {
    final MultipleSelectorActivity activity;

    SelectionChangeListener(MultipleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(AlbumImage image, boolean isSelected, int position) {
        if (isSelected) {
            SelectionManager.getInstance().select(image);
        } else {
            SelectionManager.getInstance().deselect(image);
        }
        // Confirm and preview are enabled only while at least one image is selected. The counter
        // shows count over limit, so 2 selected with limit 9 reads "(2/9)".
        activity.confirmButton.setEnabled(SelectionManager.getInstance().count() != 0);
        activity.countText.setText("(" + SelectionManager.getInstance().count() + "/" + activity.maxSelectCount + ")");
        activity.previewButton.setEnabled(SelectionManager.getInstance().count() != 0);
    }
}
