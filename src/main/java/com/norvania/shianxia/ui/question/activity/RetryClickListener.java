/*
 * Retries after the loading layout's error state by refreshing page 1 with pageRefresh true, so
 * the content view is shown again on success.
 */
package com.norvania.shianxia.ui.question.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final QuestionListActivity activity;

    RetryClickListener(QuestionListActivity qla) {
        activity = qla;
    }

    @Override
    public void onClick(View v) {
        activity.refreshData(true);
    }
}
