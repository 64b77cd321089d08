/*
 * Dismisses the scan-type dialog when its close icon is tapped, without calling the listener.
 */
package app.ui.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ScanTypeDialog dialog;

    CloseClickListener(ScanTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
