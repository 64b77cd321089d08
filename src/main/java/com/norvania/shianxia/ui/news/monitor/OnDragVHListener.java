/*
 * Drag start and end hooks that ItemDragHelperCallback calls on view holders.
 */
package com.norvania.shianxia.ui.news.monitor;

public interface OnDragVHListener {

  void onItemSelected();

  void onItemFinish();

}
