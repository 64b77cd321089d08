/*
 * Makes the reply-target name in a comment clickable and drawn in plain gray text. The click is
 * reported through the owning CommentTextView's listener with the uid stored in that view's tag.
 */
package com.norvania.shianxia.ui.widget;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class CommentClickableSpan extends ClickableSpan {
    final CommentTextView owner;

    CommentClickableSpan(CommentTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        String uid = (String) owner.getTag();
        // The click is dropped if the finger moved past the owner's touch-slop check.
        // CommentTextView runs super.onTouchEvent before it resets moved, so this check sees the
        // current gesture's value.
        if (owner.clickListener != null && !owner.moved) {
            owner.clickListener.onCommentClick(uid);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link look: no underline, default typeface and gray instead of the
        // link color.
        super.updateDrawState(ds);
        ds.setTypeface(Typeface.DEFAULT);
        ds.setUnderlineText(false);
        ds.setColor(CommentTextView.grayColor);
    }
}
