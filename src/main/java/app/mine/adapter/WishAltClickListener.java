/*
 * Passes taps on MyWishAltAdapter rows to its item click listener, together with the position
 * captured at bind time.
 */
package app.mine.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class WishAltClickListener implements View.OnClickListener {
    final MyWishAltAdapter adapter;
    final int position;

    WishAltClickListener(MyWishAltAdapter myWishAltAdapter, int position) {
        this.adapter = myWishAltAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Read when the tap happens; with no listener set, the tap is ignored.
        BaseRecyclerAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
