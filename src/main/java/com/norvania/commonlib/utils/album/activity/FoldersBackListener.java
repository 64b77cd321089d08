/*
 * Closes the folders screen when the header's left area is tapped, without setting a result.
 */
package com.norvania.commonlib.utils.album.activity;

import android.view.View;

class FoldersBackListener implements View.OnClickListener {
    final FoldersActivity activity;

    FoldersBackListener(FoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
