/*
 * On a successful phone change it dismisses the loading dialog, toasts success, stores the new
 * phone in AccountManager, stops the shared CountdownManager and finishes the activity.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import app.util.ToastUtil;
import app.image.upload.AccountManager;
import app.image.upload.CountdownManager;
import rx.functions.Action1;

class SupplyPhoneModifySuccessHandler implements Action1<Void> {
    private final SupplyPhoneActivity activity;
    private final String phone;

    SupplyPhoneModifySuccessHandler(SupplyPhoneActivity act, String phone) {
        this.activity = act;
        this.phone = phone;
    }

    @Override
    public void call(Void aVoid){
        LoadingDialog.dismiss();
        ToastUtil.show("修改成功");
        AccountManager.getInstance().updateMobilephone(phone);
        // The shared countdown is stopped before finishing, so it does not keep running after the
        // screen closes.
        CountdownManager.getInstance().stop();
        activity.finish();
    }
}
