/*
 * Forwards a row tap to the owning ActivityAdapter's item click listener, together with the
 * position captured when the row was bound.
 */
package app.mine.adapter;

import android.view.View;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

class ActivityClickListener implements View.OnClickListener {
    final ActivityAdapter adapter;
    final int position;

    ActivityClickListener(ActivityAdapter activityAdapter, int position) {
        this.adapter = activityAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time, so one set after binding still gets the click; if none
        // is set, the tap does nothing.
        BaseRecyclerAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
