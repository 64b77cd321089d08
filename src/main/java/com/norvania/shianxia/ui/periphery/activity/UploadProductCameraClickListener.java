/*
 * Scan button on the upload-product screen. A click requests camera and storage-read permissions,
 * and ScanPermissionConsumer receives the Boolean result, then opens the scanner or shows a hint.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.Manifest;
import android.view.View;

class UploadProductCameraClickListener implements View.OnClickListener {
    final UploadProductActivity activity;
    
    UploadProductCameraClickListener(UploadProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.permissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new ScanPermissionConsumer(this));
    }
}
