/*
 * Forwards a click to onCancel of the dialog's current listener, read at click time; does nothing
 * while none is set.
 */
package com.norvania.shianxia.utils.updateversion;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    CancelClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
