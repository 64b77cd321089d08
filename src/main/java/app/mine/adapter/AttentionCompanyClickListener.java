/*
 * Passes taps on a followed-company row to the adapter's item click listener, with the index fixed
 * at bind time.
 */
package app.mine.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class AttentionCompanyClickListener implements View.OnClickListener {
    final AttentionCompanyAdapter adapter;
    final int position;

    AttentionCompanyClickListener(AttentionCompanyAdapter attentionCompanyAdapter, int position) {
        this.adapter = attentionCompanyAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Looked up when the tap happens, not when the row was bound; a null listener means the
        // tap is ignored.
        BaseRecyclerAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
