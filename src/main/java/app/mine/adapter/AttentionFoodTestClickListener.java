/*
 * Relays taps on a food test row to the owning adapter's item click listener, passing the position
 * captured at bind time.
 */
package app.mine.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class AttentionFoodTestClickListener implements View.OnClickListener {
    final AttentionFoodTestAdapter adapter;
    final int position;

    AttentionFoodTestClickListener(AttentionFoodTestAdapter attentionFoodTestAdapter, int position) {
        this.adapter = attentionFoodTestAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's field is read at tap time, so a listener set later still applies; when it
        // is null, the tap is dropped.
        BaseRecyclerAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        }

    }
}
