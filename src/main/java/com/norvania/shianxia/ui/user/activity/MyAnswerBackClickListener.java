/*
 * Closes MyAnswerActivity when the bound view is clicked, by finishing the activity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyAnswerBackClickListener implements View.OnClickListener {
    final MyAnswerActivity activity;

    MyAnswerBackClickListener(MyAnswerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
