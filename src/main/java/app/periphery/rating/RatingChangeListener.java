/*
 * Keeps the dialog's value label in step with its rating bar by showing each reported rating
 * through the dialog's one-decimal formatter.
 */
package app.periphery.rating;

import com.norvania.commonlib.widget.ratingbar.SimpleRatingBar;

class RatingChangeListener implements SimpleRatingBar.OnRatingBarChangeListener {

    final ScoreDialog dialog;

    RatingChangeListener(ScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        // fromUser is not checked, so every change the bar reports rewrites the label.
        dialog.valueText.setText(String.valueOf(dialog.formatter.format(rating)));
    }
}
