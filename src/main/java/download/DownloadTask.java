/*
 * Writes the body of an OkHttp download response to directory/fileName and reports back to a
 * DownloadManager.DownloadCallback. OkHttp calls onResponse and onFailure off the main thread, so
 * every report is wrapped in a notifier holding this task and posted to
 * DownloadManager.mainHandler. A cancelled call, an HTTP error, a missing body or an I/O error
 * each end in one cancel or error post. A complete write ends in a success post after the progress
 * posts.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载请求的回调：把响应写入 directory/fileName，进度与结果都切回主线程通知 callback
 */
class DownloadTask implements Callback {
    final DownloadManager manager;
    final DownloadManager.DownloadCallback callback;
    final String directory;
    final String fileName;

    DownloadTask(DownloadManager manager, DownloadManager.DownloadCallback callback, String directory, String fileName) {
        this.manager = manager;
        this.callback = callback;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A cancelled call also arrives here as an IOException; isCanceled tells it apart, so the
        // callback gets a cancel event instead of an error.
        if (call.isCanceled()) {
            DownloadManager.mainHandler.post(new CancelNotifier(this));
        } else {
            DownloadManager.mainHandler.post(new ErrorNotifier(this));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            // Closing releases the connection, since the body will not be read.
            response.close();
            DownloadManager.mainHandler.post(new ErrorNotifier(this));
            return;
        }
        try {
            // ensureDirectory runs first so the folder exists before the file is opened; an
            // existing file with that name is overwritten.
            File file = new File(manager.ensureDirectory(directory), fileName);
            // contentLength is -1 when the server sends no length. Progress is then never
            // reported, only the final result.
            long total = body.contentLength();
            long written = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    written += len;
                    if (total > 0) {
                        // written is a long, so written * 100 does not overflow for large files.
                        // With total 2,000,000 and 500,000 bytes written, this gives 25.
                        final int progress = (int) (written * 100 / total);
                        // 只在百分比变化时通知
                        if (progress != lastProgress) {
                            // Posting only on change limits progress posts to about 101 per
                            // download, however small the reads are.
                            lastProgress = progress;
                            DownloadManager.mainHandler.post(new ProgressNotifier(this, progress));
                        }
                    }
                }
                out.flush();
            } finally {
                // The finally block closes both streams even when a read or write throws; the
                // exception then reaches the catch below and an error is posted.
                out.close();
                in.close();
            }
            // Success is posted only after both streams close, so the file is complete when the
            // callback sees it.
            DownloadManager.mainHandler.post(new SuccessNotifier(this));
        } catch (IOException e) {
            response.close();
            e.printStackTrace();
            DownloadManager.mainHandler.post(new ErrorNotifier(this));
        }
    }

}
