/*
 * Closes the search screen when the view carrying this listener is tapped; it keeps the search
 * activity only for that call.
 */
package com.norvania.shianxia.ui.question.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

    final QuestionSearchActivity searchActivity;

    SearchBackClickListener(QuestionSearchActivity qsa) {
        searchActivity = qsa;
    }

    @Override
    public void onClick(View v) {
        searchActivity.finish();
    }
}
