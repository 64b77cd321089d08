/*
 * Error handler for the collect-food submission. It runs the shared ThrowableAction1 error
 * handling first and then dismisses the loading dialog so the form can be used again.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class PeripheryCollectFoodErrorHandler extends ThrowableAction1 {
    final PeripheryCollectFoodActivity activity;
    
    PeripheryCollectFoodErrorHandler(PeripheryCollectFoodActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
