/*
 * Sets up ItemTouchHelper for drag-only reordering, with long-press drag and swiping both off, so
 * a drag starts only through startDrag. Allowed directions depend on the layout manager. A move is
 * accepted only between rows of the same view type and is passed to adapters that implement
 * ItemMoveListener. Holders that implement ItemTouchViewHolder are told when they are picked up
 * and when they are released.
 */
package app.ui.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback{

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 网格布局可四向拖动，列表布局仅上下拖动；不支持滑动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 15 is UP|DOWN|LEFT|RIGHT (1|2|4|8), for grids where neighbours also sit sideways; 3 is
        // UP|DOWN, for linear lists.
        final int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof android.support.v7.widget.GridLayoutManager || layoutManager instanceof android.support.v7.widget.StaggeredGridLayoutManager) {
            dragFlags = 15;
        } else{
            dragFlags = 3;
        }
        int swipeFlags = 0;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The move is refused when getItemViewType() differs between the two holders. In that case the adapter
        // is not told.
        if(source.getItemViewType() != target.getItemViewType()){
            return false;
        }
        // Only adapters implementing ItemMoveListener hear about moves, given from getAdapterPosition() of the
        // source and then the target.
        if(recyclerView.getAdapter() instanceof ItemMoveListener){
            ((ItemMoveListener) recyclerView.getAdapter()).onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0 为空闲状态
        if (actionState != 0) {
            // On release this method is called again with the idle state and a null holder, so the
            // end of a drag is reported from clearView instead.
            if(viewHolder instanceof ItemTouchViewHolder){
                ((ItemTouchViewHolder) viewHolder).onItemSelect();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(viewHolder instanceof ItemTouchViewHolder){
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
