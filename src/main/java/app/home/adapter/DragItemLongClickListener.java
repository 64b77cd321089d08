/*
 * On a long press of an item in myChannels, it first switches the adapter into edit mode if
 * needed. It then starts an ItemTouchHelper drag of that holder. Returning true consumes the long
 * press, so no click follows it.
 */
package app.home.adapter;

import android.view.View;

class DragItemLongClickListener implements View.OnLongClickListener {
    final ChannelAdapter adapter;
    final ChannelAdapter.MyChannelHolder holder;

    DragItemLongClickListener(ChannelAdapter adapter, ChannelAdapter.MyChannelHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!adapter.editMode) {
            adapter.showEditMode(adapter.recyclerView);
        }
        adapter.itemTouchHelper.startDrag(holder);
        return true;
    }
}
