/*
 * Sends a tap on a followed-food row to the adapter's item click listener, using the position
 * stored when the row was bound.
 */
package app.mine.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class AttentionFoodClickListener implements View.OnClickListener {
    final AttentionFoodAdapter adapter;
    final int position;

    AttentionFoodClickListener(AttentionFoodAdapter attentionFoodAdapter, int position) {
        this.adapter = attentionFoodAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Read on each tap rather than stored at bind time; a missing listener makes the tap a
        // no-op.
        BaseRecyclerAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
