/*
 * Click handler set on the ask-question header's left area in initHeader; any click finishes
 * QuestionSubmitActivity.
 */
package com.norvania.shianxia.ui.question.activity;

import android.view.View;

/**
 * 功能：关闭
 * <p>
 */
class CloseClickListener implements View.OnClickListener {

    final QuestionSubmitActivity activity;

    CloseClickListener(QuestionSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
