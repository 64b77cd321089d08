/*
 * Applies a question list response. A non-empty list is appended to the adapter, the adapter is
 * set on the list, the paging fields are updated and the content view is shown.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.domain.QuestionListBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class MyQuestionListAction implements Action1<QuestionListBean> {

    final MyQuestionActivity activity;

    MyQuestionListAction(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(QuestionListBean bean) {
        // An empty list shows the empty view and leaves pageIndex, pageCount, cursor and the
        // adapter unchanged.
        if (bean.getList().size() > 0) {
            activity.adapter.addData(bean.getList());
            activity.recyclerView.setAdapter(activity.adapter);

            activity.pageIndex = NumberUtil.toInt(bean.getPage());
            activity.pageCount = NumberUtil.toInt(bean.getTotalpage());
            // The cursor is kept for the next page request.
            activity.cursor = bean.getCursor();
            activity.loadingLayout.showContent();
        } else {
            activity.loadingLayout.showEmpty();
        }
    }
}
