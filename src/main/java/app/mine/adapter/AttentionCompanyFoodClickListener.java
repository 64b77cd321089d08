/*
 * Reports a tap on a food row of a followed company to the adapter's item click listener, together
 * with the bound position.
 */
package app.mine.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class AttentionCompanyFoodClickListener implements View.OnClickListener {
    final AttentionCompanyFoodAdapter adapter;
    final int position;

    AttentionCompanyFoodClickListener(AttentionCompanyFoodAdapter attentionCompanyFoodAdapter, int position) {
        this.adapter = attentionCompanyFoodAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Fetched at tap time, so a listener registered after binding still takes effect; with
        // none registered, nothing happens.
        BaseRecyclerAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        }

    }
}
