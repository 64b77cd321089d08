/*
 * Routes gestures on a comment's text view. A long press opens the holder's comment menu, and a
 * release starts a reply through NewsDetailAdapter; both happen only when logged in, and otherwise
 * LoginActivity opens. A plain click does nothing.
 */
package app.news.comment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.home.adapter.NewsDetailAdapter;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.widget.CommentTextView;
import app.image.upload.AccountManager;

/**
 * 类说明：内容文本点击监听
 */
class CommentTextListener implements CommentTextView.OnCommentClickListener {
    final CommentViewHolder holder;
    final RecyclerView.Adapter adapter;
    final NewsCommentListBean.CommentBean comment;

    CommentTextListener(CommentViewHolder holder, RecyclerView.Adapter adapter, NewsCommentListBean.CommentBean comment) {
        this.holder = holder;
        this.adapter = adapter;
        this.comment = comment;
    }

    /**
     * Has no body, so a plain click on the text has no effect here.
     */
    @Override
    public void onCommentClick(String text) {
    }

    @Override
    public void onCommentLongPress(String text) {
        // 删除评论
        if (AccountManager.getInstance().isLoggedIn()) {
            holder.showCommentMenu(comment, adapter);
        } else {
            Intent intent = new Intent(holder.getContext(), LoginActivity.class);
            holder.getContext().startActivity(intent);
        }
    }

    /**
     * A logged-in release casts the adapter to NewsDetailAdapter to call replyToComment, so the
     * adapter must be of that type.
     */
    @Override
    public void onCommentRelease(String text) {
        // 回复评论
        if (AccountManager.getInstance().isLoggedIn()) {
            ((NewsDetailAdapter) adapter).replyToComment(comment);
        } else {
            Intent intent = new Intent(holder.getContext(), LoginActivity.class);
            holder.getContext().startActivity(intent);
        }
    }
}
