/*
 * Lets a dragged view holder react when picked up and released.
 */
package com.norvania.shianxia.ui.main.monitor;

public interface OnDragVHListener {
    void onItemSelected();
    void onItemFinish();
}
