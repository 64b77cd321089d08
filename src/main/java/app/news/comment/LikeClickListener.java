/*
 * Toggles a like on a comment. After the click animation, a logged-in user's request goes to the
 * comment repository with the new vote state, and LikeSuccessCallback then updates the row.
 * Logged-out users are sent to LoginActivity instead.
 */
package app.news.comment;

import android.content.Intent;
import android.view.View;

import app.image.upload.AccountManager;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.ui.user.activity.LoginActivity;

/**
 * 类说明：点赞 点击监听
 */
class LikeClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final NewsCommentListBean.CommentBean comment;

    LikeClickListener(CommentViewHolder holder, NewsCommentListBean.CommentBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        holder.playClickAnimation(v);
        if (AccountManager.getInstance().isLoggedIn()) {
            LoadingDialog.show(holder.getContext());
            // Liking from none ("0") or from disliked ("2") sends "1", and pressing again on a
            // liked comment ("1") sends "0" to clear the like. Any other islike value keeps type
            // at "0".
            String status = comment.getIslike();
            String type = "0";
            switch (status) {
                case "0":
                    type = "1";
                    break;
                case "1":
                    type = "0";
                    break;
                case "2":
                    type = "1";
                    break;
            }
            holder.commentRepo.likeComment(comment.getNewsType(), comment.getId(), type)
                    .subscribe(new LikeSuccessCallback(this, type), new LikeErrorCallback(this));
        } else {
            Intent intent = new Intent(holder.getContext(), LoginActivity.class);
            holder.getContext().startActivity(intent);
        }
    }
}
