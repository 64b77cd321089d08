/*
 * Opens the question search screen from the list with a plain startActivity, so no result comes
 * back to the list from it.
 */
package com.norvania.shianxia.ui.question.activity;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final QuestionListActivity activity;

    SearchClickListener(QuestionListActivity qla) {
        activity = qla;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, QuestionSearchActivity.class);
        activity.startActivity(intent);
    }
}
