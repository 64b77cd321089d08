/*
 * Handles a failed nickname save: after the base ThrowableAction1 handling, it dismisses the
 * loading dialog. RenameActivity stays open with the typed name still in place.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class RenameSaveErrorSubscriber extends ThrowableAction1 {
    final RenameSubmitListener owner;

    RenameSaveErrorSubscriber(RenameSubmitListener owner) {
        this.owner = owner;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
