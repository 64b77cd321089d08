/*
 * Starts a reply to this comment when tapped. A logged-in user's tap goes to the adapter's
 * replyToComment; others are sent to LoginActivity.
 */
package app.news.comment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.home.adapter.NewsDetailAdapter;
import app.image.upload.AccountManager;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.ui.user.activity.LoginActivity;

/**
 * 类说明：回复 点击监听
 */
class ReplyClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final RecyclerView.Adapter adapter;
    final NewsCommentListBean.CommentBean comment;

    ReplyClickListener(CommentViewHolder holder, RecyclerView.Adapter adapter, NewsCommentListBean.CommentBean comment) {
        this.holder = holder;
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The adapter is cast to NewsDetailAdapter for a logged-in user, so this listener needs
        // that adapter type to work.
        if (AccountManager.getInstance().isLoggedIn()) {
            ((NewsDetailAdapter) adapter).replyToComment(comment);
        } else {
            Intent intent = new Intent(holder.getContext(), LoginActivity.class);
            holder.getContext().startActivity(intent);
        }
    }
}
