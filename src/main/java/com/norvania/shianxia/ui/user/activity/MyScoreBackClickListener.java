/*
 * Closes MyScoreActivity when the bound view is clicked, by finishing the activity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyScoreBackClickListener implements View.OnClickListener {
    final MyScoreActivity activity;

    MyScoreBackClickListener(MyScoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
