/*
 * Returns the current selection to the caller. On a tap it puts the shared selection into a result
 * intent under "images", sets RESULT_OK, finishes, and then clears the selection singleton.
 */
package com.norvania.commonlib.utils.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import app.album.SelectionManager;

import java.util.ArrayList;

class ConfirmClickListener implements View.OnClickListener {
    final MultipleSelectorActivity activity;

    ConfirmClickListener(MultipleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The cast is needed because putParcelableArrayListExtra only accepts an ArrayList of
        // Parcelable elements.
        intent.putParcelableArrayListExtra("images", (ArrayList<? extends Parcelable>) SelectionManager
                .getInstance().getSelectedImages());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        SelectionManager.getInstance().clear();
    }
}
