/*
 * Submits the profile when the supply-weight screen's button is pressed: gender, birthday and
 * height come from the screen's launch intent and weight from its ruler, all sent as strings to
 * the presenter's update call. The loading dialog shown here is dismissed by SubmitSuccessCallback
 * or SubmitErrorCallback.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.view.View;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import java.util.HashMap;

class SubmitWeightClickListener implements View.OnClickListener {

    final HealthySupplyWeightActivity activity;

    SubmitWeightClickListener(HealthySupplyWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int gender = activity.getIntent().getIntExtra("gender", 0);
        String birthday = activity.getIntent().getStringExtra("birthday");
        // Missing extras fall back to gender 0 and height 100.
        int height = activity.getIntent().getIntExtra("height", 100);
        float weight = activity.rulerView.getValue();

        HashMap<String, String> map = new HashMap<>();
        map.put("gender", String.valueOf(gender));
        map.put("birthday", birthday);
        map.put("height", String.valueOf(height));
        map.put("weight", String.valueOf(weight));
        LoadingDialog.show(activity);
        activity.presenter.updateUserInfo(map).subscribe(
                new SubmitSuccessCallback(this, height, weight),
                new SubmitErrorCallback(this));
    }
}
