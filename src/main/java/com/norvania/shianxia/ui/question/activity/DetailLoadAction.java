/*
 * Builds the detail screen from the question detail held since construction and a page of
 * comments. The adapter list is ordered as the question, then the best answer if it has a
 * non-empty id, then the comments. Missing authors get a deleted-user placeholder. The adapter is
 * installed on the recycler view, paging state is copied to the activity, and the comment bar and
 * content view are shown.
 */
package com.norvania.shianxia.ui.question.activity;

import com.norvania.commonlib.base.BaseBean;
import android.text.TextUtils;
import android.view.View;

import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

import app.util.JsonUtils;
import app.util.NumberUtil;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：详情加载成功
 * <p>
 */

class DetailLoadAction implements Action1<QuestionCommentListBean> {

    final QuestionDetailLoadAction loadAction;
    final QuestionDetailBean detail;

    DetailLoadAction(QuestionDetailLoadAction loadAction, QuestionDetailBean detail) {
        this.loadAction = loadAction;
        this.detail = detail;
    }

    @Override
    public void call(QuestionCommentListBean bean) {
        List<BaseBean> questionlist = new ArrayList<>();

        questionlist.add(detail);

        //将最佳回答也塞进去
        if (detail.getBest_answer() != null && !TextUtils.isEmpty(detail.getBest_answer().getId())) {
            //通过JSON转换为评论对象
            QuestionCommentListBean.CommentBean commentBean = JsonUtils.fromJson(JsonUtils.toJson(detail.getBest_answer()), QuestionCommentListBean.CommentBean.class);
            // AddAnswerSuccessAction checks this flag at index 1 to place newly posted answers
            // below the best answer.
            commentBean.setIs_best(true);
            // A best answer whose author uid is 0 gets a placeholder user with a deleted-user name
            // and an empty avatar.
            if (commentBean.getUserinfo().getUid() == 0) {
                UserinfoBean userinfoBean = new UserinfoBean();
                userinfoBean.setName("用户已删除");
                userinfoBean.setAvatar("");
                commentBean.setUserinfo(userinfoBean);
            }

            questionlist.add(commentBean);
        }
        //将评论列表塞进去
        for (int i = 0; i < bean.getList().size(); i++) {
            // Here a comment's author counts as deleted when the name is empty, while the best
            // answer above and later pages in CommentListAction test for uid 0.
            if (TextUtils.isEmpty(bean.getList().get(i).getUserinfo().getName())) {
                UserinfoBean userinfoBean = new UserinfoBean();
                userinfoBean.setName("用户已删除");
                userinfoBean.setAvatar("");
                bean.getList().get(i).setUserinfo(userinfoBean);
            }
        }
        questionlist.addAll(bean.getList());

        // The list order set here (question, optional best answer, comments) is what
        // AddAnswerSuccessAction relies on when it inserts by index.
        loadAction.activity.adapter.setData(questionlist);

        loadAction.activity.recyclerView.setAdapter(loadAction.activity.adapter);

        loadAction.activity.pageNum = NumberUtil.parseInt(bean.getPage());
        loadAction.activity.totalPage = NumberUtil.parseInt(bean.getTotalpage());
        loadAction.activity.cursor = bean.getCursor();

        loadAction.activity.commentLayout.setVisibility(View.VISIBLE);
        loadAction.activity.loadingLayout.showContent();
    }
}
