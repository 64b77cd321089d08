/*
 * Click listener that finishes MyQuestionActivity, closing that screen wherever the listener is
 * attached.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyQuestionBackListener implements View.OnClickListener {

    final MyQuestionActivity activity;

    MyQuestionBackListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
