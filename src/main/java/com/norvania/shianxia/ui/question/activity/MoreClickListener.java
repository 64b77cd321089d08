/*
 * Click handler for the detail screen's more button; each click opens the share dialog through
 * showShareDialog.
 */
package com.norvania.shianxia.ui.question.activity;

import android.view.View;

/**
 * 功能：更多按钮点击事件
 * <p>
 */

class MoreClickListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    MoreClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
