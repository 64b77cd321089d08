/*
 * Click handler for one search row. On click it calls the owning adapter's onItemClickListener
 * with the position captured when the row was bound.
 */
package app.periphery.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final app.periphery.adapter.SupermarketSearchAdapter owner;
    final int position;

    ItemClickListener(SupermarketSearchAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.onItemClickListener.onItemClick(position);
    }
}
