/*
 * Error handler for a collect-unit submission from PeripheryCollectUnitActivity. After the base
 * ThrowableAction1 handling, it hides the shared loading dialog and shows a failure toast.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.util.ToastUtil;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class CollectUnitFailureAction extends ThrowableAction1 {

    final PeripheryCollectUnitActivity activity;

    CollectUnitFailureAction(PeripheryCollectUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
        ToastUtil.show("发布集心愿失败");
    }
}
