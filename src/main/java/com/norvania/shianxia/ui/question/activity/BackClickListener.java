/*
 * Closes the question list when the view carrying this listener is tapped.
 */
package com.norvania.shianxia.ui.question.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final QuestionListActivity activity;

    BackClickListener(QuestionListActivity qla) {
        activity = qla;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
