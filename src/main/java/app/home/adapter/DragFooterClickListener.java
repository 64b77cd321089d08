/*
 * Handles a click on an item in the lower channel section. It moves the item into myChannels and,
 * when the slot after the last of myChannels is on screen, animates the clicked view toward where
 * it will land. The target point is worked out from the live GridLayoutManager layout before the
 * move. The data change itself happens in ChannelAdapter, and animateDragItem runs afterwards with
 * the precomputed coordinates.
 */
package app.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.util.LogUtils;

class DragFooterClickListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final ChannelAdapter.OtherChannelHolder holder;

    DragFooterClickListener(ChannelAdapter adapter, ChannelAdapter.OtherChannelHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Views are looked up by adapter position. The view at position myChannels.size() is
        // treated as the footer.
        RecyclerView.LayoutManager manager = adapter.recyclerView.getLayoutManager();
        int currentId = holder.getAdapterPosition();
        final View currentView = manager.findViewByPosition(currentId);
        final View footerView = manager.findViewByPosition(adapter.myChannels.size() - 1 + 1);
        // findViewByPosition can return null or a view that is not a child; indexOfChild is
        // negative in both cases, which sends control to the plain move.
        if (adapter.recyclerView.indexOfChild(footerView) >= 0) {//判断footer是否在可见范围
            int footerLeft = footerView.getLeft();
            int targetY = footerView.getTop();
            int targetItemId = adapter.myChannels.size() - 1 + 2;
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            int spanCount = gridManager.getSpanCount();
            // column is myChannels.size() % spanCount. For example, with 8 channels and 4 spans it
            // is 0, so the new item starts a new row.
            int column = (targetItemId - 1) % spanCount;
            int targetX;
            // When a row wraps, the target is the top-left of the view at position size + 1
            // instead of the slot right of the footer.
            if (column == 0) {//换行
                View targetItem = manager.findViewByPosition(targetItemId);
                targetX = targetItem.getLeft();
                targetY = targetItem.getTop();
            } else {
                // Otherwise the target is just to the right of the footer on the same row.
                targetX = footerView.getWidth() + footerLeft;
                if (gridManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    // The y target is only corrected when the last item is on screen and this
                    // count, taken from the item count and myChannels, is a whole multiple of
                    // spanCount.
                    if ((adapter.getItemCount() - 1 - adapter.myChannels.size() - 2) % spanCount == 0) {
                        if (gridManager.findFirstVisibleItemPosition() == 0) {
                            if (gridManager.findFirstCompletelyVisibleItemPosition() != 0) {
                                // If the first item is partly scrolled off, the hidden part (minus
                                // top padding) is added to the y target.
                                targetY += -adapter.recyclerView.getChildAt(0).getTop() - adapter.recyclerView.getPaddingTop();
                            }
                        } else {
                            // If the first item is not visible at all, the target moves down one
                            // footer height.
                            targetY += footerView.getHeight();
                        }
                    }
                } else {
                    LogUtils.warn("current--No");
                }
            }

            //最后一个可见的item，并且不是整行的时候
            if (currentId == gridManager.findLastVisibleItemPosition() && (currentId - adapter.myChannels.size() - 2) % spanCount != 0
                    && column != 0) {
                adapter.moveOtherToMyAnimated(holder);
            } else {
                //直接移动
                adapter.moveOtherToMy(holder);
            }
            adapter.animateDragItem(adapter.recyclerView, currentView, targetX, targetY);
        } else {
            // With the footer off screen there is no point to fly to, so the item moves without
            // animation.
            adapter.moveOtherToMy(holder);
        }
    }
}
