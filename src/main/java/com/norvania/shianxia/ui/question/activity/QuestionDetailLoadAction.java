/*
 * Saves the loaded detail on the activity, then requests comment page 1 with an empty cursor.
 * DetailLoadAction and DetailLoadErrorAction, built from this action and the detail, receive the
 * result.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.shianxia.model.domain.QuestionDetailBean;

class QuestionDetailLoadAction implements rx.functions.Action1<QuestionDetailBean> {
    final QuestionDetailActivity activity;

    QuestionDetailLoadAction(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(QuestionDetailBean questionDetailBean) {
        activity.detailBean = questionDetailBean;
        activity.api.getComments(activity.questionId, 1, "")
                .subscribe(new DetailLoadAction(this, questionDetailBean), new DetailLoadErrorAction(this));
    }
}
