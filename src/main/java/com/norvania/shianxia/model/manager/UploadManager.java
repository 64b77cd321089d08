/*
 * Uploads a list of local image files in parallel through UploadPicLoader and reports a single
 * result for the batch. A background thread starts one upload per path and waits on a
 * CountDownLatch until every upload has reported. It then posts to the main thread: either the
 * URLs joined with commas in input order, or a failure when any upload failed. The per-file
 * callbacks and the final callback share the urls array and the isSuccess flag.
 */
package com.norvania.shianxia.model.manager;

import android.os.Handler;
import android.os.Looper;

import app.util.LogUtils;
import com.norvania.shianxia.model.domain.PicBean;
import com.norvania.shianxia.model.loader.UploadPicLoader;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.functions.Action1;

public class UploadManager {


    private UploadPicLoader uploadPicLoader;

    /**
     * Reset to true at the start of each batch. Any failed file sets it false, and the whole batch
     * then reports onFailed.
     */
    private boolean isSuccess = true;

    public UploadManager() {
        uploadPicLoader = new UploadPicLoader();
    }

    public void upload(final List<String> path, final String type, final UploadPicListCallBack callBack) {
        isSuccess = true;

        // The latch count equals the number of files, and each upload counts down once on success
        // or failure. An empty list gives a count of 0, so await returns at once and onSuccess
        // receives an empty string.
        final CountDownLatch latch = new CountDownLatch(path.size());
        final String[] urls = new String[path.size()];
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < path.size(); i++) {
                    upload(i, new File(path.get(i)), type, new UploadCallBack() {
                        @Override
                        public void onSuccess(int index, String url) {
                            LogUtils.debug("upload pic onSuccess position: " + index + "...url: " + url);
                            // The URL is stored by the file's index, so the joined result follows
                            // the input order even when responses arrive out of order.
                            urls[index] = url;
                            latch.countDown();
                        }

                        @Override
                        public void onFailed(int index) {
                            LogUtils.debug("upload pic onFailed position: " + index);
                            isSuccess = false;
                            latch.countDown();
                        }
                    });
                }
                try {
                    // Blocks only the worker thread. The main thread is not held while uploads
                    // run.
                    latch.await();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posts to the main looper, so the batch callback always runs on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            StringBuilder stringBuilder = new StringBuilder();
                            // Joins with commas but adds none after the last entry. For example,
                            // three uploads give "u0,u1,u2".
                            for (int i = 0; i < urls.length; i++) {
                                if (i != urls.length - 1) {
                                    stringBuilder.append(urls[i]);
                                    stringBuilder.append(",");
                                } else {
                                    stringBuilder.append(urls[i]);
                                }
                            }
                            callBack.onSuccess(stringBuilder.toString());
                        } else {
                            callBack.onFailed();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Turns one upload's result or error into a callback that carries the file's position, so the
     * batch can fill the right slot.
     */
    private void upload(final int position, File file, String type, final UploadCallBack
            callBack) {
        uploadPicLoader.uploadPic(file, type)
                .subscribe(new Action1<PicBean>() {
                    @Override
                    public void call(PicBean picBean) {
                        if (null != callBack) {
                            callBack.onSuccess(position, picBean.getUrl());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null != callBack) {
                            callBack.onFailed(position);
                        }
                    }
                });
    }

    /**
     * Used per file: position is the file's index in the batch list.
     */
    public interface UploadCallBack {

        void onSuccess(int position, String url);

        void onFailed(int position);
    }

    /**
     * Batch-level result: onSuccess receives the comma-joined URLs, and onFailed is called when
     * any file failed.
     */
    public interface UploadPicListCallBack {

        void onSuccess(String url);

        void onFailed();
    }


}
