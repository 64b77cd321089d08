package com.norvania.shianxia.ui.main.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Tap listener on each preview PhotoView. A single tap on the image closes the PicPreviewActivity
 * that owns the pager adapter.
 */
class PhotoTapFinishListener implements PhotoViewAttacher.OnViewTapListener {

    final PicPreviewPagerAdapter host;

    PhotoTapFinishListener(PicPreviewPagerAdapter adapter) {
        host = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        host.host.finish();
    }
}
