/*
 * Receives the result of the image compression step started by ReportSubmitClickListener. On
 * success, the resulting path and the stored company name go to the activity's submitReport. On
 * failure, it closes the loading dialog and shows a toast.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import app.image.upload.ImageUploader;
import app.util.ToastUtil;

class ImageUploadCallback implements ImageUploader.CompressCallback {

    final ReportSubmitClickListener parent;
    final String companyName;

    ImageUploadCallback(ReportSubmitClickListener parent, String companyName) {
        this.parent = parent;
        this.companyName = companyName;
    }

    @Override
    public void onSuccess(String imgPath) {
        parent.activity.submitReport(companyName, imgPath);
    }

    @Override
    public void onFailure() {
        LoadingDialog.dismiss();
        ToastUtil.show("上传图片失败");
    }
}
