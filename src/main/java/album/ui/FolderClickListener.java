/*
 * Handles a click on a folder row. It first refreshes the whole adapter, then passes the captured
 * folder to the adapter's listener if one is set.
 */
package album.ui;

import android.view.View;

import com.norvania.commonlib.utils.album.bean.AlbumFolder;

class FolderClickListener implements View.OnClickListener {
    final FolderAdapter adapter;
    final AlbumFolder folder;

    FolderClickListener(FolderAdapter adapter, AlbumFolder folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onFolderClick(folder);
        }
    }
}
