/*
 * Shows a modal score dialog with a message and a "+score" figure, plus a help view and a close
 * view wired to their listeners.
 */
package com.norvania.shianxia.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvania.shianxia.R;

public class ScoreDialog extends Dialog {
    
    private String message;
    private String score;
    
    public ScoreDialog(Context context, String message, String score) {
        super(context, R.style.BaseDialogTheme);
        this.message = message;
        this.score = score;
        setContentView(R.layout.dialog_layout_score);
        // Neither an outside touch nor the back key cancels the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Must follow setContentView, since the views it looks up come from that layout.
        bindViews();
    }
    
    private void bindViews() {
        TextView msg = (TextView) findViewById(R.id.score_dialog_msg);
        TextView num = (TextView) findViewById(R.id.score_dialog_num);
        // An empty or null message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            msg.setText(message);
        }
        if (!TextUtils.isEmpty(score)) {
            // The score gets a plus sign, so "5" shows as "+5"; an empty score leaves the layout's
            // text.
            num.setText("+".concat(score));
        }
        findViewById(R.id.score_dialog_help).setOnClickListener(new ScoreHelpClickListener(this));
        findViewById(R.id.score_dialog_close).setOnClickListener(new ScoreCloseClickListener(this));
    }
}
