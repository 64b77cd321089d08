/*
 * Click handler for a comment's reply control that asks the detail adapter to open the reply
 * dialog for its comment, with no login check. The adapter passed in must be a
 * QuestionDetailAdapter, or the cast throws ClassCastException.
 */
package app.question.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.question.adapter.QuestionDetailAdapter;

import com.norvania.shianxia.model.domain.QuestionCommentListBean;

class ReplyClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final RecyclerView.Adapter adapter;
    final QuestionCommentListBean.CommentBean comment;

    ReplyClickListener(CommentViewHolder holder, RecyclerView.Adapter adapter, QuestionCommentListBean.CommentBean comment) {
        this.holder = holder;
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        ((QuestionDetailAdapter)adapter).replyComment(comment);
    }
}
