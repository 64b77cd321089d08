/*
 * Reloads the first page of MyScoreActivity on click by calling loadFirstPage(true).
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyScoreRefreshClickListener implements View.OnClickListener {
    final MyScoreActivity activity;

    MyScoreRefreshClickListener(MyScoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.loadFirstPage(true);
    }
}
