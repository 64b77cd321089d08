/*
 * Builds a rating dialog that starts at 5.0 and moves in 0.1 steps. RatingChangeListener mirrors
 * the bar's value into a text label, and on confirm ConfirmClickListener hands the chosen score to
 * the OnScoreSelectedListener given to setListener. Both listener classes read the package-private
 * fields directly, so those fields are shared state.
 */
package app.periphery.rating;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.norvania.commonlib.widget.ratingbar.SimpleRatingBar;
import com.norvania.shianxia.R;

import java.text.DecimalFormat;

public class ScoreDialog extends Dialog {

    SimpleRatingBar ratingBar;
    TextView valueText;
    OnScoreSelectedListener listener;

    DecimalFormat formatter;

    public ScoreDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        setContentView(R.layout.dialog_super_market_score);

        // The pattern "0.0" gives exactly one decimal, so 4.27 shows as "4.3" and 5 shows as
        // "5.0".
        formatter = new DecimalFormat("0.0");

        ratingBar = findViewById(R.id.rating_bar);
        valueText = findViewById(R.id.tv_value);

        ratingBar.setStepSize(0.1f);
        ratingBar.setRating(5.0f);
        // The label is written by hand to match the starting rating, because the change listener
        // is attached only afterwards.
        valueText.setText("5.0");

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        findViewById(R.id.tv_confirm).setOnClickListener(new ConfirmClickListener(this));
    }

    public void setListener(OnScoreSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnScoreSelectedListener {
        void onScoreSelected(float score);
    }
}
