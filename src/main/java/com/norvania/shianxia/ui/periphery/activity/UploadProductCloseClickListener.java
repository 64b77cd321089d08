/*
 * Click handler that finishes the upload-product screen without submitting anything.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class UploadProductCloseClickListener implements View.OnClickListener {
    final UploadProductActivity activity;
    
    UploadProductCloseClickListener(UploadProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
