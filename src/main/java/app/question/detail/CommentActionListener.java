/*
 * Receives a comment text widget's press events for one comment and routes them. A long press runs
 * the holder's long-click handling for logged-in users and starts LoginActivity for everyone else,
 * while a release asks the detail adapter to open a reply dialog for the comment.
 */
package app.question.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.image.upload.AccountManager;
import app.question.adapter.QuestionDetailAdapter;

import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.widget.CommentTextView;

class CommentActionListener implements CommentTextView.OnCommentClickListener {
    final CommentViewHolder holder;
    final RecyclerView.Adapter adapter;
    final QuestionCommentListBean.CommentBean comment;

    CommentActionListener(CommentViewHolder holder, RecyclerView.Adapter adapter, QuestionCommentListBean.CommentBean comment) {
        this.holder = holder;
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onCommentLongPress(String username) {
        if (AccountManager.getInstance().isLoggedIn()) {
            holder.handleCommentLongClick(comment, adapter);
        } else {
            Intent intent = new Intent(holder.getContext(), LoginActivity.class);
            holder.getContext().startActivity(intent);
        }
    }

    @Override
    public void onCommentClick(String username) {

    }

    @Override
    public void onCommentRelease(String username) {
        ((QuestionDetailAdapter)adapter).replyComment(comment);
    }
}
