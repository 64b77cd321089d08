/*
 * Downloads an image over HTTP, saves it as a JPEG and tells the caller. downloadImage wraps the
 * caller's BitmapListener in DownloadSaveListener. fetchBitmap enqueues the request on a client
 * configured by ServerSetting. BitmapDownloadCallback decodes the response, DownloadSaveListener
 * calls saveBitmap, and SaveBitmapListener reports the bitmap or the failure back to the caller.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import app.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.norvania.commonlib.net.ServerSetting;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ImageDownloader {
    /**
     * This is computed once, at class load. If external storage isn't mounted, the prefix is empty
     * and the path becomes "/shianxia/download".
     */
    public static final String downloadDir = (getStoragePath() + "/shianxia/download");

    public interface BitmapListener {
        void onError();

        void onSuccess(Bitmap bitmap);
    }

    public interface PathListener {
        void onError();

        void onSuccess(String path);
    }

    /**
     * Writes bitmap at JPEG quality 100 to path/name, replacing any file with that name, and
     * reports the absolute path or an error to listener. The media scan broadcast at the end is
     * sent whether or not the save worked.
     */
    static void saveBitmap(Context context, Bitmap bitmap, String path, String name, PathListener listener) {
        File dir = new File(path);
        // If mkdirs fails, opening the stream below throws FileNotFoundException and listener gets
        // onError.
        if (!dir.exists()) {
            // Creates the missing parent directories as well.
            dir.mkdirs();
        }
        File file = new File(dir, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The listener is called before the media scan broadcast is sent.
            listener.onSuccess(file.getAbsolutePath());
        } catch (FileNotFoundException e) {
            listener.onError();
            e.printStackTrace();
        } catch (IOException e2) {
            listener.onError();
            e2.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        //最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

    public static String getStoragePath() {
        // Returns the external storage root only when its state is mounted; otherwise it returns
        // an empty string.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }

    public static void downloadImage(Context context, String url, String path, String name, BitmapListener callback) {
        // path is the target directory and name the file name. A null callback means the image is
        // downloaded but not saved.
        fetchBitmap(url, new DownloadSaveListener(callback, context, path, name));
    }

    private static void fetchBitmap(String path, BitmapListener callback) {
        LogUtils.log("downLoadImage: " + path);
        // A null or empty url fails at once on the caller's thread, without sending a request.
        if (TextUtils.isEmpty(path)) {
            callback.onError();
            return;
        }
        Request request = new Request.Builder().url(path).build();
        // enqueue returns immediately, and the result arrives later on OkHttp's thread.
        ServerSetting.apply(new OkHttpClient.Builder()).build().newCall(request).enqueue(new BitmapDownloadCallback(callback));
    }
}
