/*
 * Callback of the comment dialog on the detail screen. On submit it shows the loading dialog and
 * posts the text for activity.questionId. When the listener was built with a comment that has a
 * non-empty id, it sends that id as the reply target. AddAnswerSuccessAction and
 * AddAnswerErrorAction take the result and read this listener's activity and dialog.
 */
package com.norvania.shianxia.ui.question.activity;

import android.text.TextUtils;

import com.norvania.commonlib.widget.commentdialog.CommentDialog;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;

/**
 * 功能：回复提交点击事件
 * <p>
 */

class CommentSubmitListener implements CommentDialog.CommentCallback {

    final QuestionDetailActivity activity;
    final CommentDialog dialog;
    final QuestionCommentListBean.CommentBean comment;

    CommentSubmitListener(QuestionDetailActivity activity, QuestionCommentListBean.CommentBean comment, CommentDialog dialog) {
        this.activity = activity;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(String content) {
        LoadingDialog.show(activity);

        // Stays empty when comment is null or has no id, so the request then carries no reply
        // target.
        String replyId = "";

        //评论别人的，判断
        if (comment != null && !TextUtils.isEmpty(comment.getId())) {
            replyId = comment.getId();
        }

        activity.api.submitComment(activity.questionId, content, replyId).subscribe(new AddAnswerSuccessAction(this), new AddAnswerErrorAction(this));
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onInputChanged(CharSequence s) {

    }

}
