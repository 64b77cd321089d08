/*
 * Rx success handler for a single picture upload that forwards the returned PicBean's URL to the
 * callback; a null callback makes it a no-op.
 */
package app.image.upload;

import com.norvania.shianxia.model.domain.PicBean;

import rx.functions.Action1;

class UploadSuccessAction implements Action1<PicBean> {
    final ImageUploader owner;
    final ImageUploader.UploadCallback callback;

    UploadSuccessAction(ImageUploader owner, ImageUploader.UploadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void call(PicBean furl) {
        if (callback != null) {
            callback.onSuccess(furl.getUrl());
        }
    }
}
