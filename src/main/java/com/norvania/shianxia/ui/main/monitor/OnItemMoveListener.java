/*
 * Lets an adapter reorder its data as a dragged item passes another.
 */
package com.norvania.shianxia.ui.main.monitor;

public interface OnItemMoveListener {
    void onItemMove(int starPos, int endPos);
}
