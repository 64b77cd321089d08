/*
 * A click handler fixed to one row position that forwards the click to the adapter's item-click
 * callback when one is set.
 */
package app.home.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class NewsItemClickListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final int position;

    NewsItemClickListener(NewsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a callback set after binding is still used.
        BaseRecyclerAdapter.OnItemClickListener callback = adapter.onItemClickListener;
        if (callback != null) {
            callback.onItemClick(position);
        }
    }
}
