/*
 * Ends the preview with the shared selection as its result, following the same steps as
 * ConfirmClickListener. The list goes into a result intent under "images" with RESULT_OK, the
 * activity finishes, and the selection singleton is then cleared.
 */
package com.norvania.commonlib.utils.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import app.album.SelectionManager;

import java.util.ArrayList;

class PreviewConfirmListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewConfirmListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The cast is needed because putParcelableArrayListExtra only accepts an ArrayList of
        // Parcelable elements.
        intent.putParcelableArrayListExtra("images", (ArrayList<? extends Parcelable>) SelectionManager.getInstance().getSelectedImages());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        SelectionManager.getInstance().clear();
    }
}
