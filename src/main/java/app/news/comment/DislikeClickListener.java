/*
 * Toggles a dislike on a comment. After the click animation, a logged-in user's request goes to
 * the comment repository with the new vote state, and DislikeSuccessCallback then updates the row.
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
 * 类说明：踩 点击监听
 */
class DislikeClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final NewsCommentListBean.CommentBean comment;

    DislikeClickListener(CommentViewHolder holder, NewsCommentListBean.CommentBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        holder.playClickAnimation(v);
        if (AccountManager.getInstance().isLoggedIn()) {
            LoadingDialog.show(holder.getContext());
            // islike holds the current vote: "0" none, "1" liked, "2" disliked. Disliking from
            // none or from liked sends "2", and pressing again on a disliked comment sends "0" to
            // clear it. Any other value leaves type at "0".
            String status = comment.getIslike();
            String type = "0";
            switch (status) {
                case "0":
                    type = "2";
                    break;
                case "1":
                    type = "2";
                    break;
                case "2":
                    type = "0";
                    break;
            }
            holder.commentRepo.likeComment(comment.getNewsType(), comment.getId(), type)
                    .subscribe(new DislikeSuccessCallback(this, type), new DislikeErrorCallback(this));
        } else {
            Intent intent = new Intent(holder.getContext(), LoginActivity.class);
            holder.getContext().startActivity(intent);
        }
    }
}
