/*
 * Click handler for the bottom dialog's cancel button; it only dismisses the dialog and notifies
 * no listener.
 */
package ui.dialog;

import android.view.View;

class BottomCancelClickListener implements View.OnClickListener {
  final BottomDialog dialog;

  BottomCancelClickListener(BottomDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
  }
}
