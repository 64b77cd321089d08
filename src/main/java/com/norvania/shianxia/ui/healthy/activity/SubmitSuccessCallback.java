/*
 * Success handler for the weight submission: dismisses the loading dialog, saves the returned
 * account info through the account manager, then hands the submitted height and weight back to the
 * caller as an OK result and closes the supply-weight screen.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.AccountInfo;

import app.image.upload.AccountManager;

import rx.functions.Action1;

class SubmitSuccessCallback implements Action1<AccountInfo> {

    final SubmitWeightClickListener owner;
    final int height;
    final float weight;

    SubmitSuccessCallback(SubmitWeightClickListener owner, int height, float weight) {
        this.owner = owner;
        this.height = height;
        this.weight = weight;
    }

    @Override
    public void call(AccountInfo accountInfo) {
        LoadingDialog.dismiss();
        AccountManager.getInstance().saveAccountInfo(accountInfo);
        Intent finishIntent = new Intent();
        finishIntent.putExtra("height", height);
        finishIntent.putExtra("weight", weight);
        // setResult comes before finish so the caller receives these extras.
        owner.activity.setResult(Activity.RESULT_OK, finishIntent);
        owner.activity.finish();
    }
}
