/*
 * Opens the folder list from the multi-select screen. It passes the current limit and request code
 * 1000 so the images picked in a folder can come back here.
 */
package com.norvania.commonlib.utils.album.activity;

import android.content.Intent;
import android.view.View;

class OpenFoldersListener implements View.OnClickListener {
    final MultipleSelectorActivity activity;

    OpenFoldersListener(MultipleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FoldersActivity.class);
        intent.putExtra("max_select_count", activity.maxSelectCount);
        // Forces FolderClickListener to start the multi-select screen rather than the
        // single-select one.
        intent.putExtra("is_SINGLE", false);
        activity.startActivityForResult(intent, 1000);
    }
}
