/*
 * Consumes every long click on the comment view, so long presses are reported only by
 * CommentPressTimer.
 */
package com.norvania.shianxia.ui.widget;

import android.view.View;

class CommentLongClickListener implements View.OnLongClickListener {
    
    final CommentTextView commentView;
    
    CommentLongClickListener(CommentTextView commentView) {
        this.commentView = commentView;
    }
    
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
