/*
 * Error handler for the weight submission started by SubmitWeightClickListener: runs the parent's
 * throwable handling, then dismisses the loading dialog the click showed, leaving the screen open.
 */
package com.norvania.shianxia.ui.healthy.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class SubmitErrorCallback extends ThrowableAction1 {

    final SubmitWeightClickListener owner;

    SubmitErrorCallback(SubmitWeightClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
