/*
 * On a successful meal submit, dismisses the loading dialog, sets RESULT_OK and finishes. The
 * screen that started HealthyAddMealActivity for result then sees the save.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.app.Activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import rx.functions.Action1;

class SaveMealSuccessSubscriber implements Action1<Void> {
    final SaveMealClickListener outer;

    SaveMealSuccessSubscriber(SaveMealClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        outer.activity.setResult(Activity.RESULT_OK);
        outer.activity.finish();
    }
}
