/*
 * Opens PicPreviewActivity when a picture in a WishProcessAdapter step grid is tapped, sending
 * that grid's picture list as "pic_list" and the tapped index as "position", matching the extras
 * of the other picture click listeners here.
 */
package app.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;

import java.io.Serializable;

class WishPicClickListener implements View.OnClickListener {
    final WishProcessAdapter.WishProcessPicAdapter picAdapter;
    final ViewGroup group;
    final int position;

    WishPicClickListener(WishProcessAdapter.WishProcessPicAdapter picAdapter, ViewGroup group, int position) {
        this.picAdapter = picAdapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(group.getContext(), PicPreviewActivity.class);
        // Sends only the tapped step's pictures; the Serializable cast holds for the ArrayList
        // WishProcessPicAdapter creates, and the list is read at click time.
        intent.putExtra("pic_list", (Serializable) picAdapter.pics);
        intent.putExtra("position", position);
        group.getContext().startActivity(intent);
    }
}
