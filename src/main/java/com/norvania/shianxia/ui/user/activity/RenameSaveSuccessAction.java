/*
 * Handles a successful nickname save. It stores the returned AccountInfo through AccountManager,
 * dismisses the loading dialog, and finishes the owner's activity with result -1 (RESULT_OK). The
 * saved name, as returned by the server, goes in the name extra.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.AccountInfo;

import app.image.upload.AccountManager;
import rx.functions.Action1;

class RenameSaveSuccessAction implements Action1<AccountInfo> {
    final RenameSubmitListener owner;

    RenameSaveSuccessAction(RenameSubmitListener owner) {
        this.owner = owner;
    }

    public void call(AccountInfo info) {
        AccountManager.getInstance().saveAccountInfo(info);
        LoadingDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("name", info.getName());
        this.owner.activity.setResult(-1, intent);
        this.owner.activity.finish();
    }
}
