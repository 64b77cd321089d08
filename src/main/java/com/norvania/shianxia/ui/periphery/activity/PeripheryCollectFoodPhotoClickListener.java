/*
 * Photo button on the collect-food screen. A click requests camera and storage-read permissions
 * together, and PeripheryCameraPermissionConsumer receives the single Boolean result, then opens
 * the scanner or shows a hint.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.Manifest;
import android.view.View;

/**
 * 拍照识别图片
 */
class PeripheryCollectFoodPhotoClickListener implements View.OnClickListener {
    final PeripheryCollectFoodActivity activity;
    
    PeripheryCollectFoodPhotoClickListener(PeripheryCollectFoodActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.permissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new PeripheryCameraPermissionConsumer(this));
    }
}
