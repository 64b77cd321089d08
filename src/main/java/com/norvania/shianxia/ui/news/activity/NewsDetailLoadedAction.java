/*
 * Success handler for the first load of the detail screen. It rebuilds the activity's shared
 * comments list with a header entry for the news item followed by the first page of comments. It
 * then installs that list in the adapter, stores the paging state and reveals the content.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.model.domain.NewsDetailBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class NewsDetailLoadedAction implements Action1<NewsCommentListBean> {
    final NewsDetailActivity activity;

    NewsDetailLoadedAction(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(NewsCommentListBean newsDetailBean) {
        // the news itself is the first list item, the comments follow it
        NewsDetailBean newsDetail = new NewsDetailBean();
        newsDetail.setNewsType(activity.newsType);
        newsDetail.setId(activity.newsId);
        newsDetail.setUrl(activity.newsUrl);
        // The header entry carries the total comment count as returned, together with the type, id
        // and url already held by the activity.
        newsDetail.setComment_nums(newsDetailBean.getTotalnum());

        // Clearing first stops a repeated first load, for example from DetailButtonClickListener,
        // from stacking a second header and duplicate comments.
        activity.comments.clear();
        activity.comments.add(newsDetail);
        activity.commentNumView.setText(newsDetailBean.getTotalnum());
        for (NewsCommentListBean.CommentBean comment : newsDetailBean.getList()) {
            // This applies the same placeholder rule as NewsCommentLoadedAction: missing user info
            // or uid 0 becomes a "user deleted" user with an empty avatar.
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

        activity.comments.addAll(newsDetailBean.getList());
        activity.adapter.setData(activity.comments);
        activity.recyclerView.setAdapter(activity.adapter);

        // Unlike later pages, the first load sets currentPage from the response, which gives the
        // starting point for next-page requests.
        activity.currentPage = NumberUtil.parseInt(newsDetailBean.getPage());
        activity.totalPage = NumberUtil.parseInt(newsDetailBean.getTotalpage());
        activity.cursor = newsDetailBean.getCursor();

        activity.loadingLayout.showContent();
    }
}
