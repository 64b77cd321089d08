package com.norvania.shianxia.ui.news.activity;

import android.support.v7.widget.GridLayoutManager;

/**
 * Gives each row type of the channel grid its width in spans.
 */
class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final AllChannelsActivity activity;

    ChannelSpanSizeLookup(AllChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // span types 1 and 3 take one column, all other rows span the full width
        int spanType = activity.channelAdapter.getItemViewType(position);
        // 4 assumes a four-column grid. One-span tiles then sit four to a row.
        return spanType != 1 && spanType != 3 ? 4 : 1;
    }
}
