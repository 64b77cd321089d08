/*
 * Times a press on a comment's non-link text. Each tick stores the remaining milliseconds in the
 * view's pressDuration. On finishing, pressDuration is set to 0 and a long press is reported
 * unless the finger moved.
 */
package com.norvania.shianxia.ui.widget;

import android.os.CountDownTimer;

class CommentPressTimer extends CountDownTimer {
    final CommentTextView commentView;
    
    CommentPressTimer(CommentTextView commentView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.commentView = commentView;
    }
    
    @Override
    public void onFinish() {
        // Zeroing pressDuration tells CommentTextView, on release, that this was a long press, so
        // onCommentRelease is not fired as well.
        commentView.pressDuration = 0;
        if (commentView.clickListener != null && !commentView.moved) {
            String uid = (String) commentView.getTag();
            commentView.clickListener.onCommentLongPress(uid);
        }
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        commentView.pressDuration = millisUntilFinished;
    }
}
