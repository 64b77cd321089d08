/*
 * Adapter hook called with adapter positions when a dragged item moves.
 */
package com.norvania.shianxia.ui.news.monitor;

public interface OnItemMoveListener {

  void onItemMove(int fromPosition, int toPosition);
}
