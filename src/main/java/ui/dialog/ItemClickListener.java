/*
 * Click handler for one bottom-dialog row. It dismisses the dialog first, then passes the row's
 * stored index and the label at that index in the builder's items to the listener, if one is set.
 */
package ui.dialog;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
  final BottomDialog dialog;
  final int position;

  ItemClickListener(BottomDialog dialog, int position) {
    this.dialog = dialog;
    this.position = position;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
    if (dialog.builder.listener != null) {
      dialog.builder.listener.onItemSelected(position, dialog.builder.items.get(position));
    }
  }
}
