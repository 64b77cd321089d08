/*
 * Handles the confirm button of SignDataDialog by reading the dialog's adapter and listener
 * directly, collecting every entry whose selected flag is set and handing them to the listener.
 */
package com.norvania.calib.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ConfirmClickListener implements View.OnClickListener {

    final SignDataDialog signDataDialog;

    ConfirmClickListener(SignDataDialog signDataDialog) {
        this.signDataDialog = signDataDialog;
    }

    // Collects the selected entries and passes them to the listener
    @Override
    public void onClick(View view) {
        // Walks positions in adapter order, so the result keeps display order; with nothing
        // selected an empty list is still delivered.
        List arrayList = new ArrayList();
        for (int i = 0; i < this.signDataDialog.adapter.getCount(); i++) {
            if (this.signDataDialog.adapter.getItem(i).isSelected()) {
                arrayList.add(this.signDataDialog.adapter.getItem(i));
            }
        }
        // With no listener set the click does nothing, and the dialog is not dismissed here in
        // either case.
        if (this.signDataDialog.listener != null) {
            this.signDataDialog.listener.onSignSelected(arrayList);
        }
    }
}
