/*
 * Success handler for creating a question: it logs an analytics event, closes the loading dialog,
 * shows a toast, and finishes QuestionSubmitActivity with RESULT_OK.
 */
package com.norvania.shianxia.ui.question.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.QuestionListBean;

import app.util.ToastUtil;
import app.util.analytics.AnalyticsUtils;
import rx.functions.Action1;

/**
 * 功能：提交成功
 * <p>
 */

class SubmitSuccessAction implements Action1<QuestionListBean.QuestionBean> {

    final QuestionSubmitActivity activity;

    SubmitSuccessAction(QuestionSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(QuestionListBean.QuestionBean bean) {
        AnalyticsUtils.trackEvent(activity.getApplicationContext(), "QuestionAddSuccess");

        LoadingDialog.dismiss();
        ToastUtil.show("提问成功");

        Intent intent = new Intent();
        // The created question is returned under the question_bean extra, so the screen that
        // started this one receives it in its activity result.
        intent.putExtra("question_bean", bean);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
