/*
 * Handles clicks on an item in myChannels. In edit mode the click moves the item to the other
 * section. When the view at position myChannels.size() + 2 is on screen, the clicked view is also
 * animated toward that slot. Outside edit mode the click is passed to the adapter's clickListener.
 */
package app.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

class DragItemClickListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final ChannelAdapter.MyChannelHolder holder;

    DragItemClickListener(ChannelAdapter adapter, ChannelAdapter.MyChannelHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (adapter.editMode) {
            // targetView is the slot the item flies to and currentView is the clicked item; both
            // are taken from the layout before the move.
            final View targetView = adapter.recyclerView.getLayoutManager().findViewByPosition(adapter.myChannels.size() + 2);
            final View currentView = adapter.recyclerView.getLayoutManager().findViewByPosition(position);
            if (adapter.recyclerView.indexOfChild(targetView) >= 0) {
                int targetX, targetY;
                int spanCount = ((GridLayoutManager) adapter.recyclerView.getLayoutManager()).getSpanCount();
                // For example, with 5 channels and 4 spans, (5 - 1) % 4 == 0. The target is then
                // the view at position size + 1 instead of size + 2.
                if ((adapter.myChannels.size() - 1) % spanCount == 0) {
                    int preIndex = adapter.myChannels.size() + 2 - 1;
                    View preView = adapter.recyclerView.getLayoutManager().findViewByPosition(preIndex);
                    targetX = preView.getLeft();
                    targetY = preView.getTop();
                } else {
                    targetX = targetView.getLeft();
                    targetY = targetView.getTop();
                }
                adapter.moveMyToOther(holder);
                adapter.animateDragItem(adapter.recyclerView, currentView, targetX, targetY);
            } else {
                adapter.moveMyToOther(holder);
            }
        } else {
            // The callback receives the adapter position minus one. For example, adapter position
            // 3 is reported as 2.
            adapter.clickListener.onItemClick(view, position - 1);
        }
    }
}
