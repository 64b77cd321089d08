/*
 * Error handler for FoodCheckStorageActivity requests. It runs the ThrowableAction1 base handling
 * for the throwable first, then dismisses the loading dialog shown before the request.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class FoodStorageErrorAction extends ThrowableAction1 {

    final FoodCheckStorageActivity activity;

    FoodStorageErrorAction(FoodCheckStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
