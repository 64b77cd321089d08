/*
 * Receives the camera permission result on the upload-product screen. If permission is granted it
 * starts the activity's photo capture; if not, it shows a camera error toast.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.util.ToastUtil;
import rx.functions.Action1;

class UploadProductCameraPermissionConsumer implements Action1<Boolean> {
    final UploadProductActivity activity;
    
    UploadProductCameraPermissionConsumer(UploadProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void call(Boolean granted) {
        if(granted) {
            //打开相机拍照
            activity.takePhoto();
        } else {
            ToastUtil.show("打开相机异常");
        }
    }
}
