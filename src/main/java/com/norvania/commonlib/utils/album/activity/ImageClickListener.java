/*
 * Opens the preview for a tapped grid image. It passes the adapter's full image list and the
 * tapped position to updateSelection with the flag true, whereas the preview button passes false.
 */
package com.norvania.commonlib.utils.album.activity;

import album.ui.ImageGridAdapter;

import com.norvania.commonlib.utils.album.bean.AlbumImage;

class ImageClickListener implements ImageGridAdapter.OnImageClickListener {
    final MultipleSelectorActivity activity;

    ImageClickListener(MultipleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(AlbumImage image, int position) {
        activity.updateSelection(activity.adapter.getImages(), position, true);
    }
}
