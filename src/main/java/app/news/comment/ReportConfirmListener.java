/*
 * Reports a comment once its item is chosen in the bottom dialog. A logged-in user's report goes
 * through the holder's vote repository, and the loading dialog stays up until
 * ReportSuccessCallback or ReportErrorCallback dismisses it. Logged-out users are sent to
 * LoginActivity instead.
 */
package app.news.comment;

import android.content.Intent;

import app.image.upload.AccountManager;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import ui.dialog.BottomDialog;

/**
 * 类说明：举报确定 监听
 */
class ReportConfirmListener implements BottomDialog.ItemSelectListener {
    final CommentViewHolder holder;
    final NewsCommentListBean.CommentBean comment;

    ReportConfirmListener(CommentViewHolder holder, NewsCommentListBean.CommentBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onItemSelected(int position, String menu) {
        if (AccountManager.getInstance().isLoggedIn()) {
            LoadingDialog.show(holder.getContext());
            holder.voteRepo.reportUser(comment.getId(), "2")
                    .subscribe(new ReportSuccessCallback(this), new ReportErrorCallback(this));
        } else {
            Intent intent = new Intent(holder.getContext(), LoginActivity.class);
            holder.getContext().startActivity(intent);
        }
    }
}
