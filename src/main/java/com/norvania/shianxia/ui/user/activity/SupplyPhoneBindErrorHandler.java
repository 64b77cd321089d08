/*
 * Error callback for binding a phone that passes the throwable to the base ThrowableAction1 and
 * then dismisses the static loading dialog.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class SupplyPhoneBindErrorHandler extends ThrowableAction1 {
    private final SupplyPhoneActivity activity;

    SupplyPhoneBindErrorHandler(SupplyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable){
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
