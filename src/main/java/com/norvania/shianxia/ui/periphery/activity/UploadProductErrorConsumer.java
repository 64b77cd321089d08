/*
 * Error consumer for the upload-product flow. It always dismisses the loading dialog, and it shows
 * the generic network-error toast only when the throwable is not a Fault, so a Fault gets no toast
 * here.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.net.retrofit.Fault;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import app.util.ToastUtil;
import rx.functions.Action1;

class UploadProductErrorConsumer implements Action1<Throwable> {
    final UploadProductActivity activity;
    
    UploadProductErrorConsumer(UploadProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void call(Throwable throwable) {
        LoadingDialog.dismiss();
        if(!(throwable instanceof Fault)) {
            ToastUtil.show(R.string.net_error);
        }
    }
}
