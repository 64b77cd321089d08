/*
 * Upload callback for one compressed image. Each success or failure counts the owning task's latch
 * down exactly once.
 */
package app.image.upload;

import android.text.TextUtils;

import app.util.LogUtils;

class PicUploadListener implements ImageUploader.UploadCallback {

    final CompressListener outer;

    PicUploadListener(CompressListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String url) {
        LogUtils.printLog("upload pic onSuccess url: " + url);
        //多张图片的话用逗号隔开
        if (TextUtils.isEmpty(outer.outer.builder.toString())) {
            outer.outer.builder.append(url);
        } else {
            outer.outer.builder.append(",").append(url);
        }
        outer.outer.latch.countDown();
    }

    @Override
    public void onFailure() {
        LogUtils.printLog("upload pic onFailed...");
        // A failure also sets the uploader's enabled flag to false.
        outer.outer.uploader.enabled = false;
        outer.outer.latch.countDown();
    }
}
