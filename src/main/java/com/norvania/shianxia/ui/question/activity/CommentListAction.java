/*
 * Handles a further page of comments for the detail screen. A comment whose author uid is 0 gets a
 * placeholder user with a deleted-user name and an empty avatar. The page is appended to the
 * adapter, the activity's page number, total pages and cursor are updated, and the load-more
 * footer is told loading finished.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

import app.util.NumberUtil;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：评论列表
 * <p>
 */
class CommentListAction implements Action1<QuestionCommentListBean> {

    final QuestionDetailActivity activity;

    CommentListAction(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(QuestionCommentListBean bean) {
        for (int i = 0; i < bean.getList().size(); i++) {
            if (bean.getList().get(i).getUserinfo().getUid() == 0) {
                UserinfoBean userinfoBean = new UserinfoBean();
                userinfoBean.setName("用户已删除");
                userinfoBean.setAvatar("");

                bean.getList().get(i).setUserinfo(userinfoBean);
            }
        }

        // The adapter holds a mixed BaseBean list because the detail page also holds the question
        // header.
        List<BaseBean> data = new ArrayList<>();
        data.addAll(bean.getList());

        activity.adapter.addData(data);

        // The server's page, total and cursor overwrite the local values, so the next load-more
        // request continues from what the server reported.
        activity.pageNum = NumberUtil.parseInt(bean.getPage());
        activity.totalPage = NumberUtil.parseInt(bean.getTotalpage());
        activity.cursor = bean.getCursor();
        activity.recyclerView.loadMoreComplete();
    }
}
