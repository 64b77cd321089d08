/*
 * Confirm button handler: it closes the dialog, then passes the bar's current rating to the
 * dialog's listener, if one is set.
 */
package app.periphery.rating;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final ScoreDialog dialog;

    ConfirmClickListener(ScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onScoreSelected(dialog.ratingBar.getRating());
        }
    }
}
