/*
 * On a successful phone bind it dismisses the loading dialog, toasts success, stores the new phone
 * in AccountManager, stops the shared CountdownManager and finishes the activity.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import app.util.ToastUtil;
import app.image.upload.AccountManager;
import app.image.upload.CountdownManager;
import rx.functions.Action1;

class SupplyPhoneBindSuccessHandler implements Action1<Void> {
    private final SupplyPhoneActivity activity;
    private final String phone;

    SupplyPhoneBindSuccessHandler(SupplyPhoneActivity act, String phone) {
        this.activity = act;
        this.phone = phone;
    }

    @Override
    public void call(Void aVoid){
        LoadingDialog.dismiss();
        ToastUtil.show("绑定成功");
        AccountManager.getInstance().updateMobilephone(phone);
        // The shared countdown is stopped before finishing, so it does not keep running after the
        // screen closes.
        CountdownManager.getInstance().stop();
        activity.finish();
    }
}
