/*
 * Click handler for the center dialog's cancel button: it calls the builder's listener onCancel
 * when one is set, then dismisses the dialog.
 */
package ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final CenterDialog dialog;

  CancelClickListener(CenterDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if (dialog.builder.listener != null) {
      dialog.builder.listener.onCancel();
    }

    dialog.dismiss();
  }
}
