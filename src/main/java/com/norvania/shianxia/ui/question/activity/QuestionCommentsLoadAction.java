/*
 * Builds the question detail list from the detail bean and the first comment page. The detail goes
 * first, then the best answer when its id is non-empty, then the page's comments. Any author with
 * uid 0 is replaced by a placeholder user. The combined list replaces the adapter data, paging
 * state is copied to the activity, and the parent's refresh flag picks first-load or pull-refresh
 * completion.
 */
package com.norvania.shianxia.ui.question.activity;

import android.text.TextUtils;
import android.view.View;

import app.util.JsonUtils;
import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

import java.util.ArrayList;
import java.util.List;

class QuestionCommentsLoadAction implements rx.functions.Action1<QuestionCommentListBean> {
    final QuestionDetailRefreshAction parent;
    final QuestionDetailBean detailBean;

    QuestionCommentsLoadAction(QuestionDetailRefreshAction parent, QuestionDetailBean detailBean) {
        this.parent = parent;
        this.detailBean = detailBean;
    }

    @Override
    public void call(QuestionCommentListBean questionCommentListBean) {
        // 数据类型兼容处理
        List comments = new ArrayList<>();
        // The raw list mixes a QuestionDetailBean with CommentBean items, so the adapter must tell
        // item types apart; the detail is always at index 0.
        comments.add(detailBean);
        if (null != detailBean.getBest_answer() && !TextUtils.isEmpty(detailBean.getBest_answer().getId())) {
            // A JSON round trip copies the best answer into a CommentBean so it has the same type
            // as the page's comments; it is then flagged with is_best.
            QuestionCommentListBean.CommentBean bestAnswerBean = JsonUtils.fromJson(JsonUtils.toJson(detailBean.getBest_answer()), QuestionCommentListBean.CommentBean.class);
            bestAnswerBean.setIs_best(true);
            // 判断是否用户已经被删除
            if (bestAnswerBean.getUserinfo().getUid() == 0) {
                UserinfoBean tempUserInfo = new UserinfoBean();
                tempUserInfo.setName("用户已删除");
                tempUserInfo.setAvatar("");
                bestAnswerBean.setUserinfo(tempUserInfo);
            }
            comments.add(bestAnswerBean);
        }
        // 判断是否用户已经被删除
        for (int i = 0; i < questionCommentListBean.getList().size(); i++) {
            if (questionCommentListBean.getList().get(i).getUserinfo().getUid() == 0) {
                UserinfoBean tempUserInfo = new UserinfoBean();
                tempUserInfo.setName("用户已删除");
                tempUserInfo.setAvatar("");
                questionCommentListBean.getList().get(i).setUserinfo(tempUserInfo);
            }
        }
        // For example, a best answer plus 10 comments on the page gives 12 items: detail, best
        // answer, then the 10 comments.
        comments.addAll(questionCommentListBean.getList());
        parent.activity.adapter.setData(comments);
        parent.activity.pageNum = NumberUtil.toInt(questionCommentListBean.getPage());
        parent.activity.totalPage = NumberUtil.toInt(questionCommentListBean.getTotalpage());
        parent.activity.cursor = questionCommentListBean.getCursor();
        if (parent.refresh) {
            // The adapter is attached only when the list has none yet, so later first-load calls
            // reuse the existing attachment.
            if (parent.activity.recyclerView.getAdapter() == null) {
                parent.activity.recyclerView.setAdapter(parent.activity.adapter);
            }
            parent.activity.commentLayout.setVisibility(View.VISIBLE);
            parent.activity.loadingLayout.showContent();
        } else {
            parent.activity.recyclerView.refreshComplete();
        }
    }
}
