/*
 * Reload button handler: reruns the supermarket search through searchSupermarkets(false), unlike
 * the pull refresh, which passes true.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final PeripherySearchActivity activity;

    ReloadClickListener(PeripherySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchSupermarkets(false);
    }
}
