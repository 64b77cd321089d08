/*
 * Puts a freshly loaded image list into the multi-select grid. The activity runs pickOutImages on
 * the list first, and only then does the adapter receive that same list, so the grid shows the
 * result of that step.
 */
package com.norvania.commonlib.utils.album.activity;

import album.ui.ImageGridAdapter;
import app.album.AlbumLoader;

import com.norvania.commonlib.utils.album.bean.AlbumImage;

import java.util.List;

class ImagesRefreshCallback implements AlbumLoader.ImagesCallback {
    final MultipleSelectorActivity activity;

    ImagesRefreshCallback(MultipleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesLoaded(List<AlbumImage> images) {
        ImageGridAdapter adapter = activity.adapter;
        activity.pickOutImages(images);
        adapter.setImages(images);
    }
}
