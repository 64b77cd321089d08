/*
 * On click, hides the activity's push banner (pushLayout) by setting it GONE, so it no longer
 * takes up layout space.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.view.View;

class HideAddressClickListener implements View.OnClickListener {

    final ExposureActivity activity;

    HideAddressClickListener(ExposureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.pushLayout.setVisibility(View.GONE);
    }

}
