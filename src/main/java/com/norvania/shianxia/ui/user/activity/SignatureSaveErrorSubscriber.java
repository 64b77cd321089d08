/*
 * Handles a failed signature save: after the base ThrowableAction1 handling, it dismisses the
 * loading dialog. The editing screen stays open with its text.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class SignatureSaveErrorSubscriber extends ThrowableAction1 {
    final SignatureSaveClickListener owner;

    SignatureSaveErrorSubscriber(SignatureSaveClickListener owner) {
        this.owner = owner;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
