/*
 * Click handler that closes PeripheryCollectWishActivity by finishing it, without asking for
 * confirmation.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class CloseWishClickListener implements View.OnClickListener {

    final PeripheryCollectWishActivity activity;

    CloseWishClickListener(PeripheryCollectWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
