/*
 * Handles the dialog's cancel button: it notifies the builder's listener, when one was set, and
 * then dismisses the dialog.
 */
package com.norvania.shianxia.ui.healthy.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final HealthyAddMealDialog dialog;

    CancelClickListener(HealthyAddMealDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.builder.listener != null) {
            dialog.builder.listener.onCancel();
        }
        dialog.dismiss();
    }
}
