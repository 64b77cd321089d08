/*
 * Handles taps on a comment's dislike control. It calls the holder's onVoteClick first; then, for
 * a logged-in user, it shows a loading dialog, works out the next like state from the comment's
 * current one and sends it through the holder's commentApi, with DislikeSuccessAction updating
 * bean and views on success and DislikeErrorAction closing the dialog on failure. Logged-out users
 * are sent to LoginActivity.
 */
package app.question.detail;

import android.content.Intent;
import android.view.View;

import app.image.upload.AccountManager;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.ui.user.activity.LoginActivity;

class DislikeClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final QuestionCommentListBean.CommentBean comment;

    DislikeClickListener(CommentViewHolder holder, QuestionCommentListBean.CommentBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // Runs before the login check, so it fires on logged-out taps too.
        holder.onVoteClick(view);
        if (AccountManager.getInstance().isLoggedIn()) {
            LoadingDialog.show(holder.getContext());
            String likeState;
            // "1" liked, "2" disliked, "0" neither: a second dislike clears it
            switch (comment.getIslike()) {
                case "0": likeState = "2";break;
                case "1": likeState = "2";break;
                case "2": likeState = "0";break;
                default: likeState = "0"; break;
            }
            // The computed state rides along to the success action, which writes it back to the
            // comment.
            holder.commentApi.likeComment(comment.getId(), likeState).subscribe(new DislikeSuccessAction(this, likeState), new DislikeErrorAction(this));
        } else {
            Intent intent = new Intent(holder.getContext(), LoginActivity.class);
            holder.getContext().startActivity(intent);
        }
    }
}
