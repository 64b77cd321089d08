/*
 * Error handler for the food-removal submit started by FoodDeleteListener: it runs
 * ThrowableAction1's handling, then dismisses the LoadingDialog that the listener showed.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class FoodDeleteErrorAction extends ThrowableAction1 {
    FoodDeleteErrorAction(FoodDeleteListener owner) {
        this.owner = owner;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }

    final FoodDeleteListener owner;
}
