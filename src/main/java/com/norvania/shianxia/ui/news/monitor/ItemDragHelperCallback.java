/*
 * An ItemTouchHelper callback for drag-only reordering. In GridLayoutManager or
 * StaggeredGridLayoutManager lists, items move in four directions; in other lists they move only
 * up and down. Swiping and long-press dragging are both off, so a drag has to be started in code.
 * Moves are allowed only between holders of the same view type and are passed to the adapter
 * through OnItemMoveListener. Holders that implement OnDragVHListener are told when a drag starts
 * and ends.
 */
package com.norvania.shianxia.ui.news.monitor;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

  /**
   * drag affects orientation
   */
  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // directions
    int dragFlags, swipeFlags;
    // Grid layouts allow horizontal neighbours, so left and right are added there; swipeFlags is 0
    // in both branches.
    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
    if (lm instanceof GridLayoutManager || lm instanceof StaggeredGridLayoutManager) {
      dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
      swipeFlags = 0;
    } else {
      dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
      swipeFlags = 0;
    }
    return makeMovementFlags(dragFlags, swipeFlags);
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
    // Rejecting moves across view types keeps items from being dropped among rows of a different
    // kind.
    if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType())
      return false;
    // The adapter must reorder its own data and notify the change; returning true tells the helper
    // the move was accepted even if the adapter is not a listener.
    if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
      ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(srcViewHolder.getAdapterPosition(),
              targetViewHolder.getAdapterPosition());
    }
    return true;
  }

  /**
   * swiped not affected
   */
  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

  }

  @Override
  public boolean isLongPressDragEnabled() {
    // With long press off, a drag begins only when ItemTouchHelper.startDrag is called for a
    // holder.
    return false;
  }

  @Override
  public boolean isItemViewSwipeEnabled() {
    return false;
  }

  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    // Any non-idle state (here always a drag) marks the holder as picked up; the idle callback
    // carries no holder to notify.
    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
      if (viewHolder instanceof OnDragVHListener) {
        OnDragVHListener itemTouchHelperViewHolder = (OnDragVHListener) viewHolder;
        itemTouchHelperViewHolder.onItemSelected();
      }
    }

    super.onSelectedChanged(viewHolder, actionState);
  }

  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // Runs when the drag and its settle animation end, so the holder can undo what onItemSelected
    // changed.
    if (viewHolder instanceof OnDragVHListener) {
      OnDragVHListener itemTouchHelperViewHolder = (OnDragVHListener) viewHolder;
      itemTouchHelperViewHolder.onItemFinish();
    }

    super.clearView(recyclerView, viewHolder);
  }
}
