/*
 * Reloads the exposure types by calling loadTypes on ExposureTypeActivity again when its view is
 * clicked.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.view.View;

class TypeRetryClickListener implements View.OnClickListener {

    final ExposureTypeActivity activity;

    TypeRetryClickListener(ExposureTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadTypes();
    }

}
