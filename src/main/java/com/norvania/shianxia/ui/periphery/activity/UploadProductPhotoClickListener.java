/*
 * Photo button on the upload-product screen. It builds a bottom sheet with take photo as the first
 * item and album as the second, and PhotoPickerCallback maps positions 0 and 1 to the camera or
 * storage permission request.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

import ui.dialog.BottomDialog;

class UploadProductPhotoClickListener implements View.OnClickListener {
    final UploadProductActivity activity;
    
    UploadProductPhotoClickListener(UploadProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(activity);
        builder.addItem("拍照");
        builder.addItem("从手机相册选择");
        // The title slot is filled with the cancel text.
        builder.setTitle("取消");
        builder.setListener(new PhotoPickerCallback(this));
        builder.build().show();
    }
}
