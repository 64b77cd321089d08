package com.norvania.shianxia.ui.exposure.activity;

import app.util.ToastUtil;
import app.image.upload.ImageUploader;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * Image upload result callback for the exposure (投诉举报) flow: submits the report
 * on success, dismisses the loading dialog on failure.
 */
class UploadResultListener implements ImageUploader.CompressCallback {

    final IWantExposureActivity activity;

    UploadResultListener(IWantExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String CompressResult) {
        // The loading dialog is not dismissed here, so it stays visible while the report is
        // submitted.
        activity.submitReport(CompressResult);
    }

    @Override
    public void onFailure() {
        // No report is sent after a failed upload, so the dialog has to be closed here.
        LoadingDialog.dismiss();
        ToastUtil.show("图片上传失败");
    }
}
