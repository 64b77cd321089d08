package com.norvania.shianxia.ui.main.activity;

import android.graphics.Bitmap;
import app.util2.ImageDownloader;

/**
 * Listener for the image download started from PicPreviewActivity. It ignores the bitmap and posts
 * DownloadSuccessTask or DownloadFailureTask through runOnUiThread, so the dialog and toast are
 * handled on the main thread whichever thread calls back.
 */
class DownloadImageCallback implements ImageDownloader.BitmapListener {
    final PicPreviewActivity host;

    DownloadImageCallback(PicPreviewActivity activity) {
        host = activity;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        host.runOnUiThread(new DownloadSuccessTask(this));
    }

    @Override
    public void onError() {
        host.runOnUiThread(new DownloadFailureTask(this));
    }
}
