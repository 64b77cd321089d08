/*
 * Handles a long press on a comment row. A logged-in user gets the holder's comment menu for this
 * comment and adapter; anyone else is sent to LoginActivity.
 */
package app.news.comment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.image.upload.AccountManager;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.ui.user.activity.LoginActivity;

/**
 * 类说明：评论区 长按监听
 */
class CommentLongClickListener implements View.OnLongClickListener {
    final CommentViewHolder holder;
    final NewsCommentListBean.CommentBean comment;
    final RecyclerView.Adapter adapter;

    CommentLongClickListener(CommentViewHolder holder, NewsCommentListBean.CommentBean comment, RecyclerView.Adapter adapter) {
        this.holder = holder;
        this.comment = comment;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // 删除评论
        if (AccountManager.getInstance().isLoggedIn()) {
            holder.showCommentMenu(comment, adapter);
        } else {
            Intent intent = new Intent(holder.getContext(), LoginActivity.class);
            holder.getContext().startActivity(intent);
        }
        // Returns true in both branches so the long press is consumed and no normal click fires
        // after it.
        return true;
    }
}
