/*
 * Keeps the send button state in step with the comment text and forwards every text change to the
 * dialog's callback.
 */
package com.norvania.commonlib.widget.commentdialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.common.lib.ColorIds;
import app.resource.ids.DrawableIds;

/**
 * 文本输入监听
 */
class CommentTextWatcher implements TextWatcher {
    final CommentDialog dialog;

    CommentTextWatcher(CommentDialog commentDialog) {
        dialog = commentDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The check uses the untrimmed text, so spaces alone enable sending; the click listener's
        // trimmed check then rejects that input with a toast.
        if (TextUtils.isEmpty(editable.toString())) {
            dialog.sendLayout.setEnabled(false);
            dialog.sendIcon.setImageResource(DrawableIds.icon_comment_disable);
            dialog.sendText.setTextColor(dialog.getResources().getColor(ColorIds.color_d9));
        } else {
            dialog.sendLayout.setEnabled(true);
            dialog.sendIcon.setImageResource(DrawableIds.icon_comment_enable);
            dialog.sendText.setTextColor(dialog.getResources().getColor(ColorIds.color_green));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Called on each edit with the full current text, before afterTextChanged updates the
        // button.
        if (dialog.callback != null) {
            dialog.callback.onInputChanged(charsequence);
        }
    }
}
