/*
 * Checks the wish form and submits it. An empty address or phone shows a prompt toast and stops.
 * Otherwise a loading dialog is shown and the collect-unit request is sent with the activity's
 * company, the address and the phone.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.text.TextUtils;
import android.view.View;

import app.network.api.SuperMarketApi;
import app.util.ToastUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class SubmitWishClickListener implements View.OnClickListener {

    final PeripheryCollectWishActivity activity;

    SubmitWishClickListener(PeripheryCollectWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String location = activity.locationEdit.getText().toString();
        final String phone = activity.phoneEdit.getText().toString();
        // Address is checked before phone, so if both are empty only the address prompt is shown.
        if (TextUtils.isEmpty(location)) {
            ToastUtil.show("请输入单位详细地址");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
        } else {
            LoadingDialog.show(activity);
            // The dialog opened above is closed by whichever of the two handlers runs.
            new SuperMarketApi().submitCollectUnit("", "", activity.company, location, "", phone).subscribe(new CollectWishSuccessAction(this), new CollectWishFailureAction(this));
        }
    }
}
