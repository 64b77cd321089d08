/*
 * A non-cancellable two-button alert: the constructor inflates the layout, fills the texts and
 * attaches click handlers that forward to whatever UpdateDialogListener is set later through
 * setListener. Back presses and outside taps do nothing, so only the buttons, through the
 * listener, can close it.
 */
package com.norvania.shianxia.utils.updateversion;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;

class UpdateDialog extends Dialog {

    /**
     * Package-visible because the click listener classes read it at click time.
     */
    UpdateDialogListener listener;

    UpdateDialog(Context context, String title, String content, String cancelLabel, String confirmLabel) {
        super(context, R.style.BaseDialogTheme);
        // The layout must be set before bindData, which looks up its views.
        setContentView(R.layout.lib_alert_dialog_center);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindData(title, content, cancelLabel, confirmLabel);
    }

    private void bindData(String title, String content, String cancelLabel, String confirmLabel) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_alert_dialog_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_alert_dialog_content);
        TextView tvCancel = (TextView) findViewById(R.id.tv_alert_dialog_cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_alert_dialog_confirm);

        // An empty or null title, cancel label or confirm label hides that view; empty content
        // keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(cancelLabel)) {
            tvCancel.setText(cancelLabel);
        } else {
            tvCancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmLabel)) {
            tvConfirm.setText(confirmLabel);
        } else {
            tvConfirm.setVisibility(View.GONE);
        }
        // Handlers are attached even to hidden buttons; with no listener set, clicks do nothing.
        tvCancel.setOnClickListener(new CancelClickListener(this));
        tvConfirm.setOnClickListener(new ConfirmClickListener(this));
    }

    void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    public interface UpdateDialogListener {
        void onCancel();

        void onConfirm();
    }

}
