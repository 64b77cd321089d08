/*
 * Receives the OkHttp result of an image request and reports it to a BitmapListener. A network
 * failure becomes onError. A response body is decoded into a Bitmap, giving onSuccess when
 * decoding works and onError when it returns null. OkHttp runs these methods on its own callback
 * thread, not the main thread.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class BitmapDownloadCallback implements Callback {
    final ImageDownloader.BitmapListener callback;

    BitmapDownloadCallback(ImageDownloader.BitmapListener bitmapListener) {
        this.callback = bitmapListener;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        ImageDownloader.BitmapListener bitmapListener = this.callback;
        // If no listener was given, the failure is simply dropped.
        if (bitmapListener != null) {
            bitmapListener.onError();
        }
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        Bitmap bitmap;
        try {
            // The status code is not checked; a body that isn't an image decodes to null and ends
            // in onError.
            bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        } finally {
            // The body is closed even if decoding throws, which releases the connection.
            response.body().close();
        }
        ImageDownloader.BitmapListener bitmapListener = this.callback;
        if (bitmapListener != null) {
            if (bitmap != null) {
                bitmapListener.onSuccess(bitmap);
            } else {
                bitmapListener.onError();
            }
        }
    }
}
