/*
 * Passes the save result to the original caller's listener. A successful save reports the already
 * decoded bitmap rather than the file path, and a failed save reports onError.
 */
package app.util2;

import android.graphics.Bitmap;

class SaveBitmapListener implements ImageDownloader.PathListener {
    final DownloadSaveListener downloadListener;
    final Bitmap bitmap;

    SaveBitmapListener(DownloadSaveListener downloadSaveListener, Bitmap bitmap) {
        this.downloadListener = downloadSaveListener;
        this.bitmap = bitmap;
    }

    @Override // app.util2.ImageDownloader.PathListener
    public void onSuccess(String filePath) {
        // callback is non-null here, because DownloadSaveListener creates this listener only after
        // checking it.
        this.downloadListener.callback.onSuccess(this.bitmap);
    }

    @Override // app.util2.ImageDownloader.PathListener
    public void onError() {
        this.downloadListener.callback.onError();
    }
}
