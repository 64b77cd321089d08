/*
 * Rx error handler for a single picture upload: any throwable is dropped and the callback, when
 * present, receives onFailure.
 */
package app.image.upload;

import rx.functions.Action1;

class UploadErrorAction implements Action1<Throwable> {
    final ImageUploader owner;
    final ImageUploader.UploadCallback callback;

    UploadErrorAction(ImageUploader owner, ImageUploader.UploadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
