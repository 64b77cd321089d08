/*
 * Forwards taps on MyWishAdapter rows to its item click listener, using the index fixed at bind
 * time.
 */
package app.mine.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class WishClickListener implements View.OnClickListener {
    final MyWishAdapter adapter;
    final int position;

    WishClickListener(MyWishAdapter myWishAdapter, int position) {
        this.adapter = myWishAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Looked up at tap time; a null listener makes the tap do nothing.
        BaseRecyclerAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
