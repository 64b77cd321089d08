/*
 * Success handler for a further page of comments on the detail screen. It shows the total count,
 * patches every comment before display and appends the batch to the adapter, then updates the
 * paging state.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

import java.util.ArrayList;
import java.util.List;

import app.util.NumberUtil;
import rx.functions.Action1;

class NewsCommentLoadedAction implements Action1<NewsCommentListBean> {
    final NewsDetailActivity activity;

    NewsCommentLoadedAction(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(NewsCommentListBean newsDetailBean) {
        activity.commentNumView.setText(newsDetailBean.getTotalnum());
        for (NewsCommentListBean.CommentBean comment : newsDetailBean.getList()) {
            // A comment with no user info, or with uid 0, gets a placeholder user named "user
            // deleted" with an empty avatar. Every comment is tagged with the screen's newsType
            // either way.
            if (comment.getUserinfo() == null || comment.getUserinfo().getUid() == 0) {
                UserinfoBean userInfo = new UserinfoBean();
                userInfo.setName("用户已删除");
                userInfo.setAvatar("");
                comment.setUserinfo(userInfo);
                comment.setNewsType(activity.newsType);
            } else {
                comment.setNewsType(activity.newsType);
            }
        }

        // The comments are copied into a new raw List before being handed to the adapter's
        // addData.
        List detailBeans = new ArrayList<>();
        detailBeans.addAll(newsDetailBean.getList());
        activity.adapter.addData(detailBeans);

        // currentPage is not read from the response here, so it keeps the value the activity held
        // when the request was made.
        activity.totalPage = NumberUtil.parseInt(newsDetailBean.getTotalpage());
        activity.cursor = newsDetailBean.getCursor();

        activity.recyclerView.loadMoreComplete();
    }
}
