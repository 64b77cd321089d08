/*
 * Restarts the MyActivityActivity list load on click by calling refresh(true). That is the
 * full-refresh path, whose results and errors drive the loading layout.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

/**
 * 重新刷新
 */
class MyActivityRefreshClickListener implements View.OnClickListener {
    final MyActivityActivity activity;

    MyActivityRefreshClickListener(MyActivityActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.refresh(true);
    }
}
