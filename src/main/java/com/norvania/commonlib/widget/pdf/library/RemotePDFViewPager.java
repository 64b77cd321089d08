/*
 * A ViewPager that downloads the PDF at the URL given by setUrl into cache/pdf, naming the file
 * after the URL's hash code. download() reports the start on the calling thread and fails at once
 * if the request cannot be built. Otherwise it enqueues an OkHttp call that streams the body to
 * the file and posts progress, success or failure to the main thread through mainHandler. setUrl
 * must be called before download.
 */
package com.norvania.commonlib.widget.pdf.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.norvania.commonlib.net.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * PDF 分页浏览：先把 url 的文件下载到缓存目录，下载的进度与结果交给 DownloadListener；
 * 页面由 PDFPagerAdapter 画出。
 */
public class RemotePDFViewPager extends ViewPager {

    public interface DownloadListener {
        void onDownloadStart();

        void onDownloadSuccess(File file);

        void onDownloadFailure();

        /**
         * @param percent 0-100
         */
        void onDownloadProgress(int percent);
    }

    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread, even
     * though OkHttp calls back on a worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;

    public RemotePDFViewPager(Context context) {
        super(context);
    }

    public RemotePDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void download(final DownloadListener listener) {
        // Called synchronously on the calling thread, before any network work.
        listener.onDownloadStart();
        Request request;
        // A URL OkHttp cannot parse throws from the builder, so failure is reported at once on the
        // calling thread rather than posted.
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            listener.onDownloadFailure();
            return;
        }
        final File dir = new File(getContext().getCacheDir(), "pdf");
        dir.mkdirs();
        // The same URL always maps to the same file, so a new download overwrites the earlier
        // copy.
        final File file = new File(dir, Math.abs(url.hashCode()) + ".pdf");
        // A new client is built for each download, with the interceptor from ServerSetting added.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(listener, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status goes through the same path as a network error, so the
                    // listener only sees a failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the size is unknown, so no progress is posted in
                    // that case.
                    long total = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // Uses the total count so far. For example, 4096 of 8192 bytes
                                // gives 50; one post is made per buffer read, so the same percent
                                // can repeat.
                                final int percent = (int) (done * 100 / total);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloadProgress(percent);
                                    }
                                });
                            }
                        }
                    } finally {
                        // The output stream is closed even when a read or write throws.
                        out.close();
                    }
                    // Success is posted only after the stream is closed, so the file is fully
                    // written by the time the listener gets it.
                    post(listener, file);
                } catch (IOException e) {
                    post(listener, null);
                } finally {
                    // Closes the response on every path, including after the IOException thrown
                    // for a bad status.
                    response.close();
                }
            }
        });
    }

    /**
     * A null file means failure; any other file is passed to onDownloadSuccess.
     */
    private void post(final DownloadListener listener, final File file) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (file != null) {
                    listener.onDownloadSuccess(file);
                } else {
                    listener.onDownloadFailure();
                }
            }
        });
    }
}
