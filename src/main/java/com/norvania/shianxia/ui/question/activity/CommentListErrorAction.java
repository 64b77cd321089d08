/*
 * Failure handler for loading more comments: after the base throwable handling it decrements the
 * detail activity's pageNum and marks the load-more footer as failed.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

/**
 * 功能：评论列表错误
 * <p>
 */
class CommentListErrorAction extends ThrowableAction1 {

    final QuestionDetailActivity activity;

    CommentListErrorAction(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);

        activity.pageNum--;
        activity.recyclerView.loadMoreFailed();
    }
}
