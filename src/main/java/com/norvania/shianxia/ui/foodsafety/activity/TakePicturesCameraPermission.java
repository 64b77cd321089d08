/*
 * Camera permission result for TakePicturesVerifyActivity. When granted it calls takePicture on
 * the activity; otherwise it only shows a fixed toast.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import app.util.ToastUtil;
import rx.functions.Action1;

class TakePicturesCameraPermission implements Action1<Boolean> {

    final TakePicturesVerifyActivity activity;

    TakePicturesCameraPermission(TakePicturesVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            activity.takePicture();
        } else {
            ToastUtil.show("\u6253\u5f00\u76f8\u673a\u5f02\u5e38");
        }
    }
}
