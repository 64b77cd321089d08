package app.ui.touch;

/**
 * Implemented by adapters; called only for moves that ItemTouchCallback accepts.
 */
public interface ItemMoveListener {
    /**
     *
     * @param fromPosition 拖动前的position
     * @param toPosition 拖动后的position
     */
    void onItemMoved(int fromPosition, int toPosition);
}
