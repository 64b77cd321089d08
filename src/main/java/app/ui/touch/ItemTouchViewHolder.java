/*
 * Lets a view holder hear when a drag starts and when it ends.
 */
package app.ui.touch;

public interface ItemTouchViewHolder {
    void onItemSelect();
    void onItemClear();
}
