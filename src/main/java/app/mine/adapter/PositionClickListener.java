/*
 * Forwards a row tap to MyUploadFoodAdapter's item click listener, using the position fixed when
 * the row was bound.
 */
package app.mine.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class PositionClickListener implements View.OnClickListener {
    final MyUploadFoodAdapter adapter;
    final int position;

    PositionClickListener(MyUploadFoodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BaseRecyclerAdapter.OnItemClickListener itemClickListener = adapter.onItemClickListener;
        // The listener is read at click time and may be unset, in which case the tap is ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }
}
