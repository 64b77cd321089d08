/*
 * Receives the first page of questions and swaps in a placeholder user for entries whose author
 * uid is 0. It fills the adapter, attaches it to the recycler view and copies page, total pages
 * and cursor into the activity for loadMore, then shows the content.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class QuestionListLoadAction implements Action1<QuestionListBean> {

    final QuestionListActivity activity;

    QuestionListLoadAction(QuestionListActivity qla) {
        activity = qla;
    }

    @Override
    public void call(QuestionListBean questionListBean) {
        // questions of deleted users get a placeholder user
        for (int i = 0; i < questionListBean.getList().size(); i++) {
            // A uid of 0 triggers the swap; the new user info replaces the old one in place in the
            // response list.
            if (questionListBean.getList().get(i).getUserinfo().getUid() == 0) {
                UserinfoBean userinfo = new UserinfoBean();
                userinfo.setName("用户已删除");
                userinfo.setAvatar("");
                questionListBean.getList().get(i).setUserinfo(userinfo);
            }
        }
        activity.adapter.setData(questionListBean.getList());
        activity.recyclerView.setAdapter(activity.adapter);
        // Page and total pages arrive as strings and are parsed by NumberUtil.
        activity.pageNum = NumberUtil.parseInt(questionListBean.getPage());
        activity.totalPage = NumberUtil.parseInt(questionListBean.getTotalpage());
        activity.cursor = questionListBean.getCursor();
        activity.loadingLayout.showContent();

    }
}
