/*
 * Receives the compression result for one image of an ImageCompressTask. Success hands the file
 * and the task's cacheDir to its uploader with a PicUploadListener. An error disables the uploader
 * and counts the task's latch down once.
 */
package app.image.upload;

import java.io.File;

import app.util.LogUtils;

import top.zibin.luban.OnCompressListener;

class CompressListener implements OnCompressListener {

    final ImageCompressTask outer;

    CompressListener(ImageCompressTask outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        LogUtils.printLog("compress pic onSuccess path: " + file.getAbsolutePath());
        outer.uploader.uploadFile(file, outer.cacheDir, new PicUploadListener(this));
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.printLog("compress pic error...");
        outer.uploader.enabled = false;
        outer.latch.countDown();
    }
}
