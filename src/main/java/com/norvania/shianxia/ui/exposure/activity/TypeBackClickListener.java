/*
 * Finishes ExposureTypeActivity on click without setting a result, so the report form's
 * request-997 branch, which needs RESULT_OK, does not run.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.view.View;

class TypeBackClickListener implements View.OnClickListener {

    final ExposureTypeActivity activity;

    TypeBackClickListener(ExposureTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
