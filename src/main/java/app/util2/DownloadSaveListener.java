/*
 * Sits between the download and the caller's listener. A decoded bitmap goes to
 * ImageDownloader.saveBitmap with the stored directory and file name, and SaveBitmapListener
 * passes the save result back to the caller. A download error goes straight to the caller.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;

final class DownloadSaveListener implements ImageDownloader.BitmapListener {
    final ImageDownloader.BitmapListener callback;
    final Context context;
    final String dirPath;
    final String fileName;

    DownloadSaveListener(ImageDownloader.BitmapListener bitmapListener, Context context, String dirPath, String fileName) {
        this.callback = bitmapListener;
        this.context = context;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override // app.util2.ImageDownloader.BitmapListener
    public void onSuccess(Bitmap bitmap) {
        ImageDownloader.BitmapListener bitmapListener = this.callback;
        // With no caller listener, the bitmap is neither saved nor reported.
        if (bitmapListener != null) {
            if (bitmap != null) {
                // The save runs synchronously on the thread that delivered the bitmap, which for a
                // download is OkHttp's callback thread.
                ImageDownloader.saveBitmap(this.context, bitmap, this.dirPath, this.fileName, new SaveBitmapListener(this, bitmap));
            } else {
                bitmapListener.onError();
            }
        }
    }

    @Override // app.util2.ImageDownloader.BitmapListener
    public void onError() {
        ImageDownloader.BitmapListener bitmapListener = this.callback;
        if (bitmapListener != null) {
            bitmapListener.onError();
        }
    }
}
