/*
 * Handles the send button. Input that is empty or only whitespace shows a long toast and stops.
 * Otherwise the untrimmed text goes to the callback's onSubmit, and this listener leaves the
 * dialog open.
 */
package com.norvania.commonlib.widget.commentdialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class CommentSendClickListener implements View.OnClickListener {
    final CommentDialog dialog;

    CommentSendClickListener(CommentDialog commentdialog) {
        dialog = commentdialog;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(dialog.commentInput.getText().toString().trim())) {
            Toast.makeText(dialog.getActivity(), "输入内容为空",  Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (dialog.callback != null) {
            dialog.callback.onSubmit(dialog.commentInput.getText().toString());
        }
    }
}
