package com.norvania.shianxia.ui.exposure.activity;

import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtil;
import app.util.analytics.AnalyticsUtils;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

class RecommendClickListener implements View.OnClickListener {
    final IWantRecommendActivity activity;

    RecommendClickListener(IWantRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // isEmpty only rejects zero-length text, so whitespace-only input passes.
        if (TextUtils.isEmpty(activity.websiteInput.getText().toString())) {
            ToastUtil.showToast("请输入网址");
        } else if (!activity.websiteInput.getText().toString().startsWith("http://")
                && !activity.websiteInput.getText().toString().startsWith("https://")) {
            ToastUtil.showToast(activity.getResources().getString(R.string.website_check_desc));
        } else if (TextUtils.isEmpty(activity.sourceInput.getText().toString())) {
            ToastUtil.showToast("请输入来源出处");
        } else if (TextUtils.isEmpty(activity.reasonInput.getText().toString())) {
            ToastUtil.showToast("请输入推荐理由");
        } else {
            // The success event is recorded when the request is sent, before any server response.
            AnalyticsUtils.trackEvent(activity.getApplicationContext(), "NewRecommendationSuccess");

            // Both callbacks dismiss this dialog, whichever way the request ends.
            LoadingDialog.show(activity);
            activity.recommendService.submitUrl(activity.websiteInput.getText().toString(),
                    activity.sourceInput.getText().toString(),
                    activity.reasonInput.getText().toString())
                    .subscribe(new RecommendSuccessCallback(this), new RecommendErrorCallback(this));
        }
    }
}
