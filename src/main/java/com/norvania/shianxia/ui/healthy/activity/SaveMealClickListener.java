/*
 * Submits the meal: shows a loading dialog, then passes a date string, the meal type and
 * buildSubmitJson to serveySubmit. Either subscriber dismisses the dialog.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class SaveMealClickListener implements View.OnClickListener {
    final HealthyAddMealActivity activity;

    SaveMealClickListener(HealthyAddMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.show(activity);
        // The first getSolar element is used as is; elements 1 and 2 each go through twoDigits
        // before being appended.
        String date = String.valueOf(activity.date.getSolar()[0]);
        date = date.concat(activity.twoDigits(activity.date.getSolar()[1]));
        date = date.concat(activity.twoDigits(activity.date.getSolar()[2]));
        activity.surveyRepository.serveySubmit(date, activity.mealType, activity.buildSubmitJson()).subscribe(new SaveMealSuccessSubscriber(this), new SaveMealErrorSubscriber(this));
    }
}
