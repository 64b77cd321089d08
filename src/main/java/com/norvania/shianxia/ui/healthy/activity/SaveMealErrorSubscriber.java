/*
 * Handles a failed meal submit: after the base ThrowableAction1 handling, it dismisses the loading
 * dialog shown by SaveMealClickListener.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class SaveMealErrorSubscriber extends ThrowableAction1 {
    final SaveMealClickListener outer;

    SaveMealErrorSubscriber(SaveMealClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void call(Throwable error) {
        super.call(error);
        LoadingDialog.dismiss();
    }
}
