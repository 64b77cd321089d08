/*
 * Receives channel taps from ChannelAdapter on behalf of AllChannelsActivity, and its handler
 * takes no action on them.
 */
package com.norvania.shianxia.ui.news.activity;

import android.view.View;

import app.home.adapter.ChannelAdapter;

class ChannelItemClickListener implements ChannelAdapter.ChannelClickListener {
    final AllChannelsActivity activity;

    ChannelItemClickListener(AllChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {

    }
}
