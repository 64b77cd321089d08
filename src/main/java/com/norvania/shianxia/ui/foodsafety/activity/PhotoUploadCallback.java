/*
 * Continues a food storage submission after the photos are uploaded. It adds the returned picture
 * URLs to the parameter map and submits the map through the activity of the click listener.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import java.util.HashMap;

import app.image.upload.ImageUploader;
import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class PhotoUploadCallback implements ImageUploader.CompressCallback {
    final FoodStorageSubmitClick clickListener;
    final HashMap params;

    PhotoUploadCallback(FoodStorageSubmitClick clickListener, HashMap params) {
        this.clickListener = clickListener;
        this.params = params;
    }

    @Override
    public void onSuccess(String urls) {
        // The uploader's single urls string is stored unchanged under the "pics" key.
        params.put("pics", urls);
        clickListener.activity.submitFood(params);
    }

    @Override
    public void onFailure() {
        // On failure nothing is submitted. The loading dialog is closed so that the user can try
        // again.
        LoadingDialog.dismiss();
        ToastUtil.show("上传图片失败");
    }
}
