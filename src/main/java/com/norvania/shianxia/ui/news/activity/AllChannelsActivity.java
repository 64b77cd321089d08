/*
 * Lets the user view and rearrange news channels in a four-column grid. The grid is filled from
 * the channel list passed in the intent plus the other channels stored in ChannelCache. initView
 * must run before initData, which uses channelsView, and initData must run before initListener,
 * which uses channelAdapter. Closing the screen plays a slide-out-to-bottom transition.
 */
package com.norvania.shianxia.ui.news.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.IndexCategoriesBean;
import app.image.upload.ChannelCache;
import app.home.adapter.ChannelAdapter;
import app.ui.touch.ItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

public class AllChannelsActivity extends BaseActivity {
    private RecyclerView channelsView;
    ChannelAdapter channelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_channels;
    }

    @Override
    public void initView() {
        this.channelsView = (RecyclerView) findViewById(R.id.channels_recycler_view);
    }

    @Override
    public void initListener() {
        this.channelAdapter.setClickListener(new ChannelItemClickListener(this));
        findViewById(R.id.channels_tv_close).setOnClickListener(new ChannelSaveClickListener(this));
    }

    @Override
    public void finish() {
        // overridePendingTransition only takes effect when called right after finish, so the order
        // matters.
        super.finish();
        overridePendingTransition(R.anim.animation_keep_still, R.anim.slide_out_bottom);
    }

    @Override
    public void initData(Bundle bundle) {
        // Unchecked raw list from the entities extra; its element type is left to ChannelAdapter.
        ArrayList arrayList = (ArrayList) getIntent().getSerializableExtra("entities");
        List<IndexCategoriesBean.CategoryBean> otherChannels = ChannelCache.loadOtherChannels();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        this.channelsView.setLayoutManager(gridLayoutManager);
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback();
        // One ItemTouchHelper is attached to the grid and is also handed to the adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(this.channelsView);
        this.channelAdapter = new ChannelAdapter(this, itemTouchHelper, arrayList, otherChannels);
        // Span sizes per position are decided by ChannelSpanSizeLookup rather than fixed at one
        // column.
        gridLayoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this));
        this.channelsView.setAdapter(this.channelAdapter);
    }
}
