/*
 * Final step of the product upload. On success it dismisses the loading dialog, tells the user the
 * product is waiting for review and finishes the upload-product screen.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import app.util.ToastUtil;
import rx.functions.Action1;

class UploadProductSuccessConsumer implements Action1<Void> {
    final UploadProductSubmitConsumer owner;
    
    UploadProductSuccessConsumer(UploadProductSubmitConsumer owner) {
        this.owner = owner;
    }
    
    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        ToastUtil.show("上传成功，等待审核");
        owner.activity.finish();
    }
}
