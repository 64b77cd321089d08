/*
 * Delivers a loaded image list to the multi-select grid. pickOutImages runs on the list before the
 * adapter gets it, the same order ImagesRefreshCallback uses, so the grid always receives the
 * processed list.
 */
package com.norvania.commonlib.utils.album.activity;

import album.ui.ImageGridAdapter;
import app.album.AlbumLoader;

import com.norvania.commonlib.utils.album.bean.AlbumImage;

import java.util.List;

class ImagesUpdateCallback  implements AlbumLoader.ImagesCallback {
    final MultipleSelectorActivity activity;

    ImagesUpdateCallback(MultipleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesLoaded(List<AlbumImage> images) {
        ImageGridAdapter adapter = activity.adapter;
        activity.pickOutImages(images);
        adapter.setImages(images);
    }
}
