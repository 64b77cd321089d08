/*
 * Opens NewsDetailActivity for a tapped row of the activity list. It logs an analytics event
 * first, then passes the row's fields as intent extras.
 */
package com.norvania.shianxia.ui.news.activity;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;

import app.util.analytics.AnalyticsUtils;

class ActivityItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ActivityListActivity activity;

    ActivityItemClickListener(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        AnalyticsUtils.trackEvent(activity, "ActiveListClick");
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        // position indexes the adapter's current data list, so it must be within that list's
        // bounds when the click arrives.
        intent.putExtra("id", activity.adapter.getData().get(position).getId());
        intent.putExtra("title", activity.adapter.getData().get(position).getTitle());
        intent.putExtra("author", activity.adapter.getData().get(position).getIntro());
        intent.putExtra("url", activity.adapter.getData().get(position).getLink());
        // ShareClickListener treats news type 2 as an activity rather than a news item. Request
        // code 2 tags the result that comes back from the detail screen.
        intent.putExtra("news_type", 2);
        activity.startActivityForResult(intent, 2);
    }
}
