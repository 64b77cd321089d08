/*
 * Dismisses the score dialog, the only way to close it since ScoreDialog disables cancelling.
 */
package com.norvania.shianxia.ui.widget;

import android.view.View;

class ScoreCloseClickListener implements View.OnClickListener {
    final ScoreDialog dialog;

    ScoreCloseClickListener(ScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
