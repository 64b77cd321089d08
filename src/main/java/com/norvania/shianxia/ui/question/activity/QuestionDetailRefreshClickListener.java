package com.norvania.shianxia.ui.question.activity;

import android.view.View;

/**
 * Reloads the question page from a click, passing true to refreshData.
 */
class QuestionDetailRefreshClickListener implements View.OnClickListener {
    final QuestionDetailActivity activity;

    QuestionDetailRefreshClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshData(true);
    }
}
