/*
 * Receives the permission result for the upload screen's scan button. If permission is granted it
 * opens the product scan screen for a result with request code 997; if not, it shows a toast about
 * the permissions needed.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;

import app.util.ToastUtil;
import rx.functions.Action1;

class ScanPermissionConsumer implements Action1<Boolean> {
    final UploadProductCameraClickListener owner;
    
    ScanPermissionConsumer(UploadProductCameraClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void call(Boolean granted) {
        if(granted) {
            Intent intent = new Intent(owner.activity, ScanProductActivity.class);
            owner.activity.startActivityForResult(intent, 997);
        } else {
            ToastUtil.show("扫描二维码需要打开相机和散光灯的权限");
        }
    }
}
