/*
 * Runnable posted by CommentSubmitListener.onDismiss that hides the soft keyboard for the
 * listener's detail activity.
 */
package com.norvania.shianxia.ui.news.activity;

import app.util.KeyboardUtils;

class DelayedDismissTask implements Runnable {
    final CommentSubmitListener commentListener;

    DelayedDismissTask(CommentSubmitListener listener) {
        this.commentListener = listener;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(this.commentListener.activity);
    }
}
