/*
 * Passes a row click to the owning ActivityAdapter's onItemClickListener with the position fixed
 * at construction; if no callback is set, the click is dropped.
 */
package app.home.adapter;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final ActivityAdapter adapter;
    final int position;

    ActivityClickListener(ActivityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null)
            adapter.onItemClickListener.onItemClick(position);
    }
}
