/*
 * View long-click handler for one comment: checks login through AccountManager, runs the holder's
 * long-click handling when logged in, and otherwise starts LoginActivity from the holder's
 * context.
 */
package app.question.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.image.upload.AccountManager;

import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.ui.user.activity.LoginActivity;

class CommentLongClickListener implements View.OnLongClickListener {
    final CommentViewHolder holder;
    final QuestionCommentListBean.CommentBean comment;
    final RecyclerView.Adapter adapter;

    CommentLongClickListener(CommentViewHolder holder, QuestionCommentListBean.CommentBean comment, RecyclerView.Adapter adapter) {
        this.holder = holder;
        this.comment = comment;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (AccountManager.getInstance().isLoggedIn()) {
            holder.handleCommentLongClick(comment, adapter);
        } else {
            Intent intent = new Intent(holder.getContext(), LoginActivity.class);
            holder.getContext().startActivity(intent);
        }
        // True in both branches, so the long press is consumed and no ordinary click fires after
        // it.
        return true;
    }
}
