/*
 * Handles a successful page-1 refresh of the question list. Authors with uid 0 get the same
 * treatment as on the first load, and the adapter data and paging state are replaced. The refresh
 * is then closed in the way its trigger needs.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class RefreshSuccessAction implements Action1<QuestionListBean> {

    final QuestionListActivity activity;
    final boolean refresh;

    RefreshSuccessAction(QuestionListActivity qla, boolean r) {
        activity = qla;
        refresh = r;
    }

    @Override
    public void call(QuestionListBean questionListBean) {
        // questions of deleted users get a placeholder user
        for (int i = 0; i < questionListBean.getList().size(); i++) {
            if (questionListBean.getList().get(i).getUserinfo().getUid() == 0) {
                UserinfoBean userinfo = new UserinfoBean();
                userinfo.setName("用户已删除");
                userinfo.setAvatar("");
                questionListBean.getList().get(i).setUserinfo(userinfo);
            }
        }
        activity.adapter.setData(questionListBean.getList());
        activity.pageNum = NumberUtil.parseInt(questionListBean.getPage());
        activity.totalPage = NumberUtil.parseInt(questionListBean.getTotalpage());
        activity.cursor = questionListBean.getCursor();
        // true comes from the retry button after a failed first load. In that case the adapter was
        // never attached, and the error screen must give way to content. false comes from
        // pull-to-refresh, which only needs its indicator stopped.
        if (refresh) {
            if (activity.recyclerView.getAdapter() == null) {
                activity.recyclerView.setAdapter(activity.adapter);
            }
            activity.loadingLayout.showContent();
        } else {
            activity.recyclerView.refreshComplete();
        }

    }
}
