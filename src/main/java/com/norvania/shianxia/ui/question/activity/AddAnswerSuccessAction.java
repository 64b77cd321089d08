/*
 * Success handler for a submitted answer. It records an analytics event and closes both the
 * comment dialog and the loading dialog. It then raises the question's comment count and inserts
 * the new comment just below the header and any best answer, then refreshes the adapter.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.model.domain.QuestionDetailBean;

import app.util.NumberUtil;
import app.util.analytics.AnalyticsUtils;
import rx.functions.Action1;

/**
 * 功能：添加回复成功
 * <p>
 */
class AddAnswerSuccessAction implements Action1<QuestionCommentListBean.CommentBean> {

    final CommentSubmitListener listener;

    AddAnswerSuccessAction(CommentSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(QuestionCommentListBean.CommentBean bean) {
        AnalyticsUtils.trackEvent(listener.activity.getApplicationContext(), "QuestionAddAnswer");

        listener.dialog.dismiss();
        LoadingDialog.dismiss();

        // Index 0 holds the question header as DetailLoadAction lays it out; the count is a
        // string, so "7" is parsed, incremented and written back as "8".
        if (listener.activity.adapter.getData().get(0) instanceof QuestionDetailBean) {
            QuestionDetailBean detailBean = (QuestionDetailBean) listener.activity.adapter.getData().get(0);
            detailBean.setComment_nums(String.valueOf(NumberUtil.parseInt(detailBean.getComment_nums()) + 1));
        }

        //判断一下是否有最佳回答
        if (listener.activity.adapter.getData().size() > 1 && listener.activity.adapter.getData().get(1) instanceof QuestionCommentListBean.CommentBean) {
            QuestionCommentListBean.CommentBean commentBean = (QuestionCommentListBean.CommentBean) listener.activity.adapter.getData().get(1);
            // A best answer sits at index 1, so the new comment goes to index 2 to stay below it;
            // otherwise it goes first, at index 1.
            if (commentBean.isIs_best()) {
                listener.activity.adapter.getData().add(2, bean);
            } else {
                listener.activity.adapter.getData().add(1, bean);
            }
        } else {
            listener.activity.adapter.getData().add(1, bean);
        }

        listener.activity.adapter.refresh();
    }
}
