/*
 * Finishes the IWantExposureActivity it was given when clicked; the report form's header uses it
 * as its back action.
 */
package com.norvania.shianxia.ui.exposure.activity;

import android.view.View;

class IWantBackClickListener implements View.OnClickListener{

    final IWantExposureActivity activity;

    IWantBackClickListener(IWantExposureActivity activity){
        this.activity= activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
