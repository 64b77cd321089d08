/*
 * Toggles the preview's top and bottom bars on each page tap, using the activity's barsVisible
 * flag to choose hide or show. The tapped position and image are ignored.
 */
package com.norvania.commonlib.utils.album.activity;

import album.ui.ImagePreviewAdapter;

import com.norvania.commonlib.utils.album.bean.AlbumImage;

class PreviewPageListener implements ImagePreviewAdapter.OnPreviewTapListener {
    final PreviewActivity activity;

    PreviewPageListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewTap(int position, AlbumImage image) {
        if (activity.barsVisible) {
            activity.hideBars();
        } else {
            activity.showBars();
        }
    }
}
