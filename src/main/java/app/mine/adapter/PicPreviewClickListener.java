/*
 * Opens the picture preview screen when a picture cell is tapped. It passes the owning adapter's
 * whole picture list under "pic_list" and the tapped index under "position".
 */
package app.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;

import java.io.Serializable;

class PicPreviewClickListener implements View.OnClickListener {
    final FoodUploadProcessAdapter.FoodProcessPicAdapter owner;
    final ViewGroup group;
    final int position;

    PicPreviewClickListener(FoodUploadProcessAdapter.FoodProcessPicAdapter adapter, ViewGroup parent, int position) {
        this.owner = adapter;
        this.group = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(group.getContext(), PicPreviewActivity.class);
        // The list is read when the tap happens, not when the listener is built, and the cast
        // requires its runtime class to be Serializable.
        intent.putExtra("pic_list", (Serializable) owner.pics);
        intent.putExtra("position", position);
        group.getContext().startActivity(intent);
    }
}
