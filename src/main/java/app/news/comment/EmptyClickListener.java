/*
 * A click listener whose onClick does nothing, so a view given it takes taps without any action.
 */
package app.news.comment;

import android.view.View;

/**
 * 类说明：空白 点击监听
 */
class EmptyClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    EmptyClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Do nothing.
    }
}
