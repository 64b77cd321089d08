/*
 * Modal message dialog with an optional title, content, cancel button and confirm button,
 * configured through CenterDialogBuilder. initViews reads those values back through the
 * package-visible builder field. Outside touches and the back key do not close it, so users close
 * it through its buttons. Each button's Cancel or ConfirmClickListener calls the
 * DialogButtonListener before dismissing.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.resource.ids.LayoutResources;
import app.resource.ids.StyleResources;
import app.resource.ids.ViewIds;

public class CenterDialog extends Dialog {

    CenterDialogBuilder builder;

    private CenterDialog(Context context, CenterDialogBuilder builder) {
        super(context, StyleResources.BaseDialogTheme);
        this.builder = builder;

        setContentView(LayoutResources.lib_alert_dialog_center);
        setCanceledOnTouchOutside(false);
        // With setCancelable(false), the back key no longer dismisses the dialog, which leaves the
        // buttons as the user's exit.
        setCancelable(false);
        initViews();
    }

    /**
     * Null or empty title, cancel or confirm text hides that view. Empty content keeps whatever
     * text the layout defines. Click listeners are attached to both buttons even when hidden.
     */
    private void initViews() {
        TextView title = findViewById(ViewIds.tv_alert_dialog_title);
        TextView content = findViewById(ViewIds.tv_alert_dialog_content);
        TextView cancel = findViewById(ViewIds.tv_alert_dialog_cancel);
        TextView confirm = findViewById(ViewIds.tv_alert_dialog_confirm);

        if (!TextUtils.isEmpty(builder.title)) {
            title.setText(builder.title);
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.content)) {
            content.setText(builder.content);
        }

        if (!TextUtils.isEmpty(builder.cancelText)) {
            cancel.setText(builder.cancelText);
        } else {
            cancel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.confirmText)) {
            confirm.setText(builder.confirmText);
        } else {
            confirm.setVisibility(View.GONE);
        }

        // A value of 0 keeps the gravity defined in the layout.
        if (builder.contentGravity != 0) {
            content.setGravity(builder.contentGravity);
        }

        cancel.setOnClickListener(new CancelClickListener(this));
        confirm.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Each method runs before the dialog is dismissed, from the matching button's click handler.
     */
    public interface DialogButtonListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The outer dialog reads these fields directly, private ones included, since it encloses this
     * class.
     */
    public static class CenterDialogBuilder {
        DialogButtonListener listener;
        private String title;
        private String content;
        private String cancelText;
        private String confirmText;
        private int contentGravity;
        private Context context;

        public CenterDialogBuilder(Context context) {
            this.context = context;
        }

        public CenterDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public CenterDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public CenterDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public CenterDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CenterDialogBuilder setListener(DialogButtonListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call constructs a new dialog from the current values; the constructor does not show
         * it.
         */
        public CenterDialog build() {
            return new CenterDialog(context, this);
        }
    }
}
