/*
 * Click handler for one PicGridAdapter cell that starts PicPreviewActivity with the adapter's
 * picture list under "pic_list" and the tapped index under "position".
 */
package app.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;

import java.io.Serializable;

class PicGridClickListener implements View.OnClickListener {
    final PicGridAdapter adapter;
    final ViewGroup group;
    final int position;

    PicGridClickListener(PicGridAdapter adapter, ViewGroup group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(group.getContext(), PicPreviewActivity.class);
        // The list is read when the click happens, so a setPics call made after binding is
        // reflected; the Serializable cast holds for the ArrayList that PicGridAdapter creates.
        intent.putExtra("pic_list", (Serializable) adapter.pics);
        intent.putExtra("position", position);
        group.getContext().startActivity(intent);
    }
}
