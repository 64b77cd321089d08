/*
 * Handles a successful signature save. It stores the returned AccountInfo through AccountManager,
 * dismisses the loading dialog, and finishes the editing screen with result -1 (RESULT_OK). The
 * server's description goes back in the signature extra.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.AccountInfo;

import app.image.upload.AccountManager;
import rx.functions.Action1;

class SignatureSaveSuccessAction implements Action1<AccountInfo> {
    final SignatureSaveClickListener owner;

    SignatureSaveSuccessAction(SignatureSaveClickListener owner) {
        this.owner = owner;
    }

    public void call(AccountInfo info) {
        AccountManager.getInstance().saveAccountInfo(info);
        LoadingDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("signature", info.getDesc());
        this.owner.activity.setResult(-1, intent);
        this.owner.activity.finish();
    }
}
