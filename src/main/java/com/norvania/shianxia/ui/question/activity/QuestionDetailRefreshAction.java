/*
 * Stores a loaded question detail on the activity, then requests comment page 1 with an empty
 * cursor. The refresh flag is kept on this object so the comment success and error actions, which
 * receive it as their parent, can choose first-load or pull-refresh handling.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.shianxia.model.domain.QuestionDetailBean;

class QuestionDetailRefreshAction implements rx.functions.Action1<QuestionDetailBean> {
    final QuestionDetailActivity activity;
    final boolean refresh;

    QuestionDetailRefreshAction(QuestionDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void call(QuestionDetailBean questionDetailBean) {
        activity.detailBean = questionDetailBean;
        activity.api.getComments(activity.questionId, 1, "")
                .subscribe(new QuestionCommentsLoadAction(this, questionDetailBean), new QuestionCommentsErrorAction(this));
    }
}
