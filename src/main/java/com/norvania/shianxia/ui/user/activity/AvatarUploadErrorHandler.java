/*
 * Failure path of the avatar profile update started by AvatarUrlAction: it runs the base error
 * handling, then dismisses the loading dialog, as AvatarSaveAction does on success.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class AvatarUploadErrorHandler extends ThrowableAction1 {

    final AvatarUrlAction parent;

    AvatarUploadErrorHandler(AvatarUrlAction avatarUrlAction) {
        this.parent = avatarUrlAction;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
    }
}
