/*
 * Click listener that reloads the first question page with the flag set to true, unlike the false
 * that pull-to-refresh uses.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyQuestionRetryClickListener implements View.OnClickListener {

    final MyQuestionActivity activity;

    MyQuestionRetryClickListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadFirstPage(true);
    }
}
