/*
 * Receives the combined camera and storage permission result from requestCameraPermission, opening
 * the camera on a grant and showing an error toast otherwise.
 */
package com.norvania.shianxia.ui.question.activity;

import app.util.ToastUtil;
import rx.functions.Action1;

/**
 * 功能：选择拍照时的权限返回
 * <p>
 */

class CameraPermissionAction implements Action1<Boolean> {

    final QuestionSubmitActivity activity;

    CameraPermissionAction(QuestionSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean isSucceed) {
        if (isSucceed) {
            activity.openCamera();
        } else {
            ToastUtil.show("打开相机异常");
        }
    }

}
