/*
 * Click handler for the center dialog's confirm button: it calls the builder's listener onConfirm
 * when one is set, then dismisses the dialog.
 */
package ui.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
  final CenterDialog dialog;

  ConfirmClickListener(CenterDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if (dialog.builder.listener != null) {
      dialog.builder.listener.onConfirm();
    }

    dialog.dismiss();
  }
}
