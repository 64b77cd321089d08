/*
 * Error handler for the product submit request. It runs the shared ThrowableAction1 handling and
 * then dismisses the loading dialog so the screen is no longer blocked.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class UploadProductErrorHandler extends ThrowableAction1 {
    final UploadProductSubmitConsumer owner;
    
    UploadProductErrorHandler(UploadProductSubmitConsumer owner) {
        this.owner = owner;
    }
    
    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
