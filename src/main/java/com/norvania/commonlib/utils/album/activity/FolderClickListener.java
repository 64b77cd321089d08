/*
 * Opens a picker for the tapped album folder, reaching the folders screen through the load
 * callback it was built from. In single-select mode it starts SingleSelectorActivity with the
 * folder name and crop flag under request 1001. Otherwise it starts MultipleSelectorActivity with
 * the folder name and select limit under request 1000. FoldersActivity.onActivityResult checks for
 * both codes.
 */
package com.norvania.commonlib.utils.album.activity;

import android.content.Intent;

import album.ui.FolderAdapter;

import com.norvania.commonlib.utils.album.bean.AlbumFolder;

class FolderClickListener implements FolderAdapter.OnFolderClickListener {
    /**
     * Kept so that each tap reads the activity's current mode, limit and crop flag.
     */
    final FolderLoadCallback parent;

    FolderClickListener(FolderLoadCallback callback) {
        parent = callback;
    }

    @Override
    public void onFolderClick(AlbumFolder folder) {
        if (parent.activity.singleSelect) {
            Intent intent = new Intent(parent.activity, SingleSelectorActivity.class);
            intent.putExtra("bucket", folder.getName());
            intent.putExtra("need_crop", parent.activity.needCrop);
            parent.activity.startActivityForResult(intent, 1001);
        } else {
            Intent intent = new Intent(parent.activity, MultipleSelectorActivity.class);
            intent.putExtra("bucket", folder.getName());
            intent.putExtra("max_select_count", parent.activity.maxSelectCount);
            parent.activity.startActivityForResult(intent, 1000);
        }
    }
}
