/*
 * Receives the permission result for the collect-food photo button. If permission is granted it
 * opens the food-check screen for a result; if not, it shows a toast asking the user to check the
 * camera permission.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;

import app.util.ToastUtil;
import rx.functions.Action1;

class PeripheryCameraPermissionConsumer implements Action1<Boolean> {
    final PeripheryCollectFoodPhotoClickListener owner;
    
    PeripheryCameraPermissionConsumer(PeripheryCollectFoodPhotoClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void call(Boolean granted) {
        if(granted) {
            //打开相机扫一扫
            Intent intent = new Intent(owner.activity, PeripheryCheckFoodActivity.class);
            // The collect-food activity must test for request code 1000 when this result comes
            // back.
            owner.activity.startActivityForResult(intent, 1000);
        } else {
            ToastUtil.show("请检查是否有打开相机权限");
        }
    }
}
