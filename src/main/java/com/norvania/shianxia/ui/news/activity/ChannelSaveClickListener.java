/*
 * Save handler for the channel editor. It refuses an empty selection with a toast; otherwise it
 * returns the chosen channels to the caller as the result and caches both the chosen and the
 * remaining channels.
 */
package com.norvania.shianxia.ui.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.ToastUtil;
import app.util.analytics.AnalyticsUtils;
import app.image.upload.ChannelCache;

class ChannelSaveClickListener implements View.OnClickListener {
    final AllChannelsActivity activity;

    ChannelSaveClickListener(AllChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtils.trackEvent(activity.getApplicationContext(), "NewsColumnPreservation");
        if (activity.channelAdapter.getMyChannels().isEmpty()) {
            // The toast text asks the user to pick at least one channel.
            ToastUtil.show("至少选择一个栏目");
        } else {
            final Intent intent = new Intent();
            // NewsListActivity reads this extra under the same key in onActivityResult for request
            // code 1, the code it uses to launch the editor.
            intent.putExtra("entities", activity.channelAdapter.getMyChannels());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            // finish only schedules the close, so the caching below still runs within this click.
            ChannelCache.saveMyChannels(activity.channelAdapter.getMyChannels());
            ChannelCache.saveOtherChannels(activity.channelAdapter.getOtherChannels());
        }
    }
}
