/*
 * Shows a modal score picker: a rating bar that steps in tenths and starts at 5.0, with a label
 * that echoes the current rating to one decimal place. Pressing confirm closes the dialog and, if
 * a listener has been set, hands it the bar's raw float rating. setConfirmListener can be called
 * at any time before that press.
 */
package com.norvania.shianxia.ui.periphery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.widget.ratingbar.SimpleRatingBar;
import com.norvania.shianxia.R;

import java.text.DecimalFormat;

public class ScoreDialog extends Dialog {

    private TextView tvValue;
    private SimpleRatingBar ratingBar;
    private DecimalFormat df;
    private OnConfirmListener confirmListener;

    public ScoreDialog(@NonNull final Context context) {
        super(context, R.style.BaseDialogTheme);
        setContentView(R.layout.dialog_super_market_score);
        // The "0.0" pattern gives one decimal place, e.g. a rating of 3.66 shows as "3.7".
        df = new DecimalFormat("0.0");
        ratingBar = ((SimpleRatingBar) findViewById(R.id.rating_bar));
        tvValue = (TextView) findViewById(R.id.tv_value);

        ratingBar.setStepSize(0.1f);
        ratingBar.setRating(5.0f);
        // The label is set by hand because the change listener is only attached below, so it is
        // not called for this initial rating.
        tvValue.setText("5.0");

        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                tvValue.setText(String.valueOf(df.format(rating)));
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed even when no listener is set, and the value reported is
                // the bar's float rather than the rounded label text.
                ScoreDialog.this.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(ratingBar.getRating());
                }
            }
        });
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(float score);
    }
}
