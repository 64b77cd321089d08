/*
 * Opens PicPreviewActivity for a tapped picture. The intent carries the adapter's whole picture
 * list under "pic_list" and the tapped index under "position".
 */
package app.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;

import java.io.Serializable;

class PicClickListener implements View.OnClickListener {
    /**
     * Only the pics list is read from this adapter, and only when the tap happens, so it sends the
     * list as it is at that moment.
     */
    final FoodProcessAdapter.ProcessPicAdapter item;
    final ViewGroup parent;
    final int position;

    PicClickListener(FoodProcessAdapter.ProcessPicAdapter processPicAdapter, ViewGroup parent2, int position2) {
        this.item = processPicAdapter;
        this.parent = parent2;
        this.position = position2;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.getContext(), PicPreviewActivity.class);
        // The cast lets the list go into the intent as a Serializable extra; it fails at run time
        // if the list's class is not serializable.
        intent.putExtra("pic_list", (Serializable) item.pics);
        intent.putExtra("position", position);
        // The parent's Context both builds and starts the intent.
        parent.getContext().startActivity(intent);
    }
}
