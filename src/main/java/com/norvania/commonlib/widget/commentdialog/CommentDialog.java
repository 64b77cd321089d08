/*
 * Shows a full-width comment input dialog at the bottom of the screen and reports typing,
 * submission and dismissal through a CommentCallback. onCreateDialog builds the dialog, looks up
 * the input and send views and applies an optional hint from the arguments. It then attaches the
 * text watcher and send listener, which read those package-private view fields and the callback
 * directly. The send button starts disabled, and the watcher enables it once text is present.
 */
package com.norvania.commonlib.widget.commentdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ids.LayoutResources;
import app.common.lib.StyleIds;
import app.resource.ids.ViewIds;

public class CommentDialog extends DialogFragment {
    /**
     * Assigned only in onCreateDialog and read directly by CommentTextWatcher and
     * CommentSendClickListener.
     */
    EditText commentInput;
    LinearLayout sendLayout;
    TextView sendText;
    ImageView sendIcon;
    public CommentCallback callback;

    public interface CommentCallback{
        void onInputChanged(CharSequence charSequence);
        void onSubmit(String inputContent);
        void onDismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(callback!=null){
            callback.onDismiss();
        }
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), StyleIds.CommentDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), LayoutResources.lib_layout_comment_dialog,null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        // Half-dims the screen behind the dialog; FLAG_DIM_BEHIND, added below, makes the dim
        // amount take effect.
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        commentInput = (EditText) view.findViewById(ViewIds.dialog_comment_content);
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        // Focus is requested so the input is active as soon as the dialog opens.
        commentInput.requestFocus();

        sendLayout = (LinearLayout) view.findViewById(ViewIds.ugc_post_detail_send_layout);
        sendLayout.setEnabled(false);
        sendIcon = (ImageView) view.findViewById(ViewIds.ugc_post_detail_send_icon);
        sendText = (TextView) view.findViewById(ViewIds.ugc_post_detail_send_text);

        Bundle bundle = getArguments();
        if(bundle!=null){
            // A missing or empty "hint" argument leaves the layout's own hint in place.
            String hint = bundle.getString("hint","");
            if(!TextUtils.isEmpty(hint)){
                commentInput.setHint(hint);
            }
        }
        sendLayout.setOnClickListener(new CommentSendClickListener(this));
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        return dialog;
    }
}
