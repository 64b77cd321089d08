/*
 * Continues a submission after image compression: on success the JSON string becomes the images
 * argument of submitQuestion; on failure the loading dialog closes, a toast shows and nothing is
 * submitted.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import app.util.ToastUtil;
import app.image.upload.ImageUploader;

/**
 * 功能：上传回调
 * <p>
 */

class UploadCallback implements ImageUploader.CompressCallback {

    final SubmitClickListener listener;

    UploadCallback(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String json) {
        listener.activity.submitQuestion(json);
    }

    @Override
    public void onFailure() {
        LoadingDialog.dismiss();
        ToastUtil.show("上传图片失败");
    }
}
