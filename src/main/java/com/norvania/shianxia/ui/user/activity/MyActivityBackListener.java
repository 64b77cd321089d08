/*
 * Closes the owning MyActivityActivity when its view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyActivityBackListener implements View.OnClickListener {
    final MyActivityActivity activity;

    MyActivityBackListener(MyActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
