/*
 * Handles a successful next-page response for the question list. Each entry whose author uid is 0
 * gets a placeholder user. The page is then appended to the adapter, and the page number, total
 * pages and cursor are copied to the activity before the load-more indicator is closed.
 */
package com.norvania.shianxia.ui.question.activity;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

class LoadMoreSuccessAction implements rx.functions.Action1<QuestionListBean> {
    final QuestionListActivity activity;

    LoadMoreSuccessAction(QuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(QuestionListBean questionListBean) {
        // 判断是否用户已经被删除
        for (int i = 0; i < questionListBean.getList().size(); i++) {
            // A uid of 0 counts as a deleted account. The entry's user info is swapped for a new
            // bean holding only the fixed deleted-user name and an empty avatar, so any other
            // fields of the old user info are dropped.
            if (questionListBean.getList().get(i).getUserinfo().getUid() == 0) {
                UserinfoBean tempUserInfo = new UserinfoBean();
                tempUserInfo.setName("用户已删除");
                tempUserInfo.setAvatar("");
                questionListBean.getList().get(i).setUserinfo(tempUserInfo);
            }
        }
        activity.adapter.addData(questionListBean.getList());
        activity.pageNum = NumberUtil.toInt(questionListBean.getPage());
        activity.totalPage = NumberUtil.toInt(questionListBean.getTotalpage());
        activity.cursor = questionListBean.getCursor();
        activity.recyclerView.loadMoreComplete();
    }
}
