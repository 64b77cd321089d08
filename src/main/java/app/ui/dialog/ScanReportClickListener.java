/*
 * For the report option: dismisses the dialog first, then calls onReportScan if a ScanTypeListener
 * has been set.
 */
package app.ui.dialog;

import android.view.View;

class ScanReportClickListener implements View.OnClickListener {
    final ScanTypeDialog dialog;

    ScanReportClickListener(ScanTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onReportScan();
        }
    }
}
