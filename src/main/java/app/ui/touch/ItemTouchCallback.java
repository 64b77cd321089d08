package app.ui.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.h;

/**
 * Drag-only callback: items can be reordered by dragging but never swiped. Holders and adapters
 * get events only through the optional ItemTouchViewHolder and ItemMoveListener interfaces.
 */
public class ItemTouchCallback extends h.a_2{

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * 网格布局可四向拖动，列表布局仅上下拖动；不支持滑动
     */
    @Override
    public int c(RecyclerView recyclerView, RecyclerView.v viewHolder) {
        final int dragFlags;
        RecyclerView.i layoutManager = recyclerView.getLayoutManager();
        // Grid and staggered grid layouts get the four-direction flags. Any other manager,
        // including a null one, falls to the vertical-only flags.
        if (layoutManager instanceof android.support.v7.widget.GridLayoutManager || layoutManager instanceof android.support.v7.widget.StaggeredGridLayoutManager) {
            dragFlags = 15;
        } else{
            dragFlags = 3;
        }
        // Zero swipe flags, so swiping is never enabled for any holder.
        int swipeFlags = 0;
        return h.a_2.d(dragFlags, swipeFlags);
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.v source, RecyclerView.v target) {
        // The move is refused when j() differs between the two holders. In that case the adapter
        // is not told.
        if(source.j() != target.j()){
            return false;
        }
        // Only adapters implementing ItemMoveListener hear about moves, given from h() of the
        // source and then the target.
        if(recyclerView.getAdapter() instanceof ItemMoveListener){
            ((ItemMoveListener) recyclerView.getAdapter()).onItemMoved(source.h(), target.h());
        }
        // The move is accepted even when the adapter is not a listener.
        return true;
    }

    @Override
    public void b(RecyclerView.v viewHolder, int direction) {

    }

    @Override
    public void a(RecyclerView.v viewHolder, int actionState) {
        // 0 为空闲状态
        if (actionState != 0) {
            // Holders that don't implement ItemTouchViewHolder are still handled, just without a
            // callback.
            if(viewHolder instanceof ItemTouchViewHolder){
                ((ItemTouchViewHolder) viewHolder).onItemSelect();
            }
        }
        // Super runs after the holder callback, so default behaviour is kept.
        super.a(viewHolder, actionState);
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.v viewHolder) {
        // Counterpart of onItemSelect; it runs for every cleared holder that implements the
        // interface.
        if(viewHolder instanceof ItemTouchViewHolder){
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
        super.a(recyclerView, viewHolder);
    }
}
