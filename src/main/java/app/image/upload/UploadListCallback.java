package app.image.upload;

import com.norvania.shianxia.model.manager.UploadManager;

/**
 * Hands the result of UploadManager.upload on to the caller of ImageUploader.upload.
 */
class UploadListCallback implements UploadManager.UploadPicListCallBack {

    final ImageUploader.CompressCallback callback;

    UploadListCallback(ImageUploader.CompressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url) {
        callback.onSuccess(url);
    }

    @Override
    public void onFailed() {
        callback.onFailure();
    }
}
