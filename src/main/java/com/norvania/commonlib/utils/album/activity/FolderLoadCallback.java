/*
 * Receives the loaded album folders and fills the folders screen's list with them. It wires each
 * folder tap to a FolderClickListener, which uses this callback as its route to the activity.
 */
package com.norvania.commonlib.utils.album.activity;

import album.ui.FolderAdapter;
import app.album.AlbumLoader;

import com.norvania.commonlib.utils.album.bean.AlbumFolder;

import java.util.List;

class FolderLoadCallback implements AlbumLoader.FoldersCallback {
    final FoldersActivity activity;

    FolderLoadCallback(FoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoldersLoaded(List<AlbumFolder> folders) {
        // With a null or empty list no adapter is set, so the list stays blank.
        if (folders == null || folders.isEmpty()) {
            return;
        }

        FolderAdapter folderAdapter = new FolderAdapter(activity, folders);
        folderAdapter.setOnFolderClickListener(new FolderClickListener(this));
        activity.recyclerView.setAdapter(folderAdapter);
    }
}
