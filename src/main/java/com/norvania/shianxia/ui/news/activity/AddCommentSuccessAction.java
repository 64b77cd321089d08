/*
 * Success handler for posting a comment. It logs an analytics event by content type, closes the
 * comment and loading dialogs, raises the visible comment count and inserts the new comment into
 * the detail list.
 */
package com.norvania.shianxia.ui.news.activity;

import android.text.TextUtils;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.NewsCommentListBean;

import app.util.NumberUtil;
import app.util.analytics.AnalyticsUtils;
import rx.functions.Action1;

class AddCommentSuccessAction implements Action1<NewsCommentListBean.CommentBean> {
    final CommentSubmitListener holder;

    AddCommentSuccessAction(CommentSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void call(NewsCommentListBean.CommentBean newsCommentBean) {
        // Only newsType 1 is logged as a news review; any other value is logged as an activity
        // review.
        if (holder.activity.newsType == 1) {
            AnalyticsUtils.trackEvent(holder.activity.getApplicationContext(), "NewsAddReview");
        } else {
            AnalyticsUtils.trackEvent(holder.activity.getApplicationContext(), "ActivityAddReview");
        }
        holder.dialog.dismiss();
        LoadingDialog.dismiss();
        // An empty count label is left as it is; otherwise the text is parsed and increased by
        // one, so "5" becomes "6".
        if (!TextUtils.isEmpty(holder.activity.commentNumView.getText().toString())) {
            int num = NumberUtil.parseInt(holder.activity.commentNumView.getText().toString());
            holder.activity.commentNumView.setText(String.valueOf(num + 1));
        }
        // Index 1 places the comment right after position 0, which NewsDetailLoadedAction fills
        // with the news item itself. The data list must therefore already hold at least one entry.
        holder.activity.adapter.getData().add(1, newsCommentBean);
        holder.activity.adapter.notifyItemInserted(1);
    }
}
