/*
 * Opens the share dialog for the item shown in NewsDetailActivity, building the share payload from
 * the activity's title, author and id. The share address depends on newsType, which is 1 for news
 * and 2 for activities, and only news gets the extra report option.
 */
package com.norvania.shianxia.ui.news.activity;

import android.view.View;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.widget.share.ShareDialog;

import app.util.analytics.AnalyticsUtils;

class ShareClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    ShareClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UGCShareData ugcShareData = new UGCShareData();
        ugcShareData.setTitle(activity.newsTitle);
        // For type 1 or 2, the activity's newsUrl is overwritten with a share page address built
        // from newsId. Any other type keeps the existing newsUrl.
        if (activity.newsType == 1) {
            AnalyticsUtils.trackEvent(activity.getApplicationContext(), "SharingNews");
            activity.newsUrl = "https://www.newsportal.example/h5#/newsdetail_share/" + activity.newsId;
        } else if (activity.newsType == 2) {
            AnalyticsUtils.trackEvent(activity.getApplicationContext(), "SharingActivity");
            activity.newsUrl = "https://www.newsportal.example/h5#/actdetail_share/" + activity.newsId;
        }
        ugcShareData.setUrl(activity.newsUrl);
        ugcShareData.setDes(activity.newsAuthor);
        ugcShareData.setPost_id(activity.newsId);
        ugcShareData.setImgUrl("https://www.newsportal.example/download/app/ios_icon.png");
        // ShareOptionsListener keeps this listener so it can reach the activity when a share
        // target is picked.
        ShareDialog shareDialog = new ShareDialog(activity, new ShareOptionsListener(this, ugcShareData));
        shareDialog.show();
        // The custom report entry is added after show and only for news. A tap on it lands in
        // ShareOptionsListener.onCustom.
        if (activity.newsType == 1)
            shareDialog.setCustomShare(R.mipmap.icon_share_report, "举报");

    }
}
