/*
 * Submit button on the upload-product screen. It checks name, size, price, price format and photo
 * in that order, stops at the first failure with a toast, and only then starts the image upload.
 * UploadProductSubmitConsumer later sends the form fields together with the uploaded image URL.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.text.TextUtils;
import android.view.View;

import app.util.RegexUtils;
import app.util.ToastUtil;

class UploadProductSubmitClickListener implements View.OnClickListener {
    final UploadProductActivity activity;
    
    UploadProductSubmitClickListener(UploadProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        //检查商品名称
        if(TextUtils.isEmpty(activity.goodsNameEdit.getText().toString())) {
            ToastUtil.show("请输入商品名称");
            return;
        }
        //检查商品规格是否为空
        if(TextUtils.isEmpty(activity.goodsStandardEdit.getText().toString())) {
            ToastUtil.show("请输入规格");
            return;
        }
        //再检查商品金额
        if(TextUtils.isEmpty(activity.goodsPriceEdit.getText().toString())) {
            ToastUtil.show("请输入价格");
            return;
        }
        //再检查商品金额的格式
        if(!RegexUtils.isValidPrice(activity.goodsPriceEdit.getText().toString())) {
            ToastUtil.show("价格数据格式不对");
            return;
        }
        //检查是否选择了照片
        if(activity.imageFile == null) {
            ToastUtil.show("请添加商品图片");
            return;
        }
        //上传图片并提交商品信息
        activity.uploadImage(activity.imageFile);
    }
}
