/*
 * Starts file downloads over OkHttp and reports them through a DownloadCallback. enqueue2 calls
 * onStart on the caller's thread, then queues the request asynchronously with a DownloadTask that
 * carries the callback, the target directory and the file name. The single instance and the
 * main-thread Handler are both created on the first getInstance call.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import com.norvania.commonlib.net.ServerSetting;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 下载管理类
 */
public class DownloadManager {
    /**
     * Bound to the main Looper. It is static and package-visible and is set only by getInstance,
     * so it is null until that first call.
     */
    static Handler mainHandler;
    private static DownloadManager mInstance;
    /**
     * One client per manager, built from a builder passed through ServerSetting.apply.
     */
    private final OkHttpClient client = ServerSetting.apply(new OkHttpClient.Builder()).build();
    public static DownloadManager getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadManager();
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mInstance;
    }

    private DownloadManager() {}

    /**
     * 下载某个文件
     *
     * @param url           下载地址
     * @param directory     保存目录
     * @param fileName      文件名字
     * @param downloadProgressCallback      回调
     */
    public void enqueue2(String url, String directory, String fileName, DownloadCallback downloadProgressCallback) {
        //通知
        downloadProgressCallback.onStart();
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request)
              .enqueue(new DownloadTask(this,downloadProgressCallback,directory,fileName));
    }

    final String ensureDirectory(String directory) throws IOException {
        File directoryFile = new File(directory);
        if (!directoryFile.mkdirs()) {
            directoryFile.createNewFile();
        }
        return directoryFile.getAbsolutePath();
    }

    public interface DownloadCallback {

        /**
         * 开始下载
         */
        void onStart();

        /**
         * 下载成功
         *
         * @param result 下载后的文件
         */
        void onSuccess(File result);

        /**
         * 下载失败
         */
        void onFailure();

        /**
         * 下载进度
         *
         * @param progress 下载进度
         */
        void onProgress(int progress);
    }
}
