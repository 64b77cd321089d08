/*
 * Handles a CommentDialog opened by NewsDetailActivity. Submitting posts the text as a comment
 * through the activity's NewsLoader, and dismissing hides the keyboard after a short delay.
 */
package com.norvania.shianxia.ui.news.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.norvania.commonlib.widget.commentdialog.CommentDialog;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.NewsCommentListBean;

class CommentSubmitListener implements CommentDialog.CommentCallback {
    final NewsDetailActivity activity;
    final NewsCommentListBean.CommentBean comment;
    final CommentDialog dialog;

    CommentSubmitListener(NewsDetailActivity activity, NewsCommentListBean.CommentBean comment, CommentDialog commentDialog) {
        this.activity = activity;
        this.comment = comment;
        this.dialog = commentDialog;
    }

    @Override
    public void onInputChanged(CharSequence charSequence) {
    }

    @Override
    public void onSubmit(String str) {
        String id;
        // A target comment with a non-empty id is sent as the reply id. Otherwise an empty string
        // is sent, as when the dialog is opened from the comment button with a null comment.
        if (this.comment != null && !TextUtils.isEmpty(this.comment.getId())) {
            id = this.comment.getId();
        } else {
            id = "";
        }
        // The loading dialog is shown before the request; closing it is left to the two callbacks.
        LoadingDialog.show(this.activity);
        this.activity.dataSource.commentNews(this.activity.newsType, this.activity.newsId, id, str).subscribe(new AddCommentSuccessAction(this), new AddCommentErrorAction(this));
    }

    @Override
    public void onDismiss() {
        // DelayedDismissTask hides the keyboard 150 ms later.
        new Handler().postDelayed(new DelayedDismissTask(this), 150);
    }
}
