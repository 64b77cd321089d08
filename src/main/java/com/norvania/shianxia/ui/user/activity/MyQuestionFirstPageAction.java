/*
 * Applies a first-page question response, replacing the adapter's data and the activity's
 * pageIndex, pageCount and cursor. The first flag chooses how the loading UI ends: true shows the
 * content view, false ends a pull-to-refresh.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.domain.QuestionListBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class MyQuestionFirstPageAction implements Action1<QuestionListBean> {

    final MyQuestionActivity activity;
    final boolean first;

    MyQuestionFirstPageAction(MyQuestionActivity activity, boolean first) {
        this.activity = activity;
        this.first = first;
    }

    @Override
    public void call(QuestionListBean bean) {
        activity.adapter.setData(bean.getList());

        activity.pageIndex = NumberUtil.toInt(bean.getPage());
        activity.pageCount = NumberUtil.toInt(bean.getTotalpage());
        activity.cursor = bean.getCursor();

        if (first) {
            // The adapter is attached only once, so a repeated first load reuses the adapter
            // already set.
            if (activity.recyclerView.getAdapter() == null) {
                activity.recyclerView.setAdapter(activity.adapter);
            }
            activity.loadingLayout.showContent();
        } else {
            // Pull-to-refresh ends: the header closes.
            activity.recyclerView.refreshComplete();
        }
    }
}
