/*
 * Row click handler for AddMealAdapter that forwards the captured position to the adapter's
 * onItemClickListener, which is read at click time; nothing happens when none is set.
 */
package app.healthy.adapter;

import android.view.View;

class AddMealClickListener implements View.OnClickListener {

    final AddMealAdapter adapter;
    final int position;

    AddMealClickListener(AddMealAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position);
        }
    }
}
