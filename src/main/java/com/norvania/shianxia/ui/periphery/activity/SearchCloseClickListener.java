/*
 * Click handler that closes PeripherySearchActivity by finishing it, returning to the previous
 * screen.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {

    final PeripherySearchActivity activity;

    SearchCloseClickListener(PeripherySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
