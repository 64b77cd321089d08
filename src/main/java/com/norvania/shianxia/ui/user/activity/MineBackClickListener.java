/*
 * Closes the owning MineActivity when its view is clicked.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MineBackClickListener implements View.OnClickListener {
    final MineActivity activity;

    MineBackClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
