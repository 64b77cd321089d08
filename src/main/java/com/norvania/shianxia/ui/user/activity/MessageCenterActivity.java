/*
 * Shows the user's notices in a vertical list under a header titled 消息中心, whose right-hand 清空 text
 * starts out disabled. initView looks up the views. initData builds the repository and adapter,
 * attaches the adapter and starts the notice load. initListener then attaches the item click
 * listener to that adapter, so it needs initData to have run first. Clicks and load results are
 * handled by separate listener classes, each of which receives this activity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import app.mine.adapter.NoticeAdapter;
import app.notice.store.NoticeRepository;

public class MessageCenterActivity extends BaseActivity{

    HeadWidget header;
    LoadingLayout loadingLayout;
    private RecyclerView recyclerView;

    NoticeRepository presenter;

    NoticeAdapter adapter;

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new MessageItemClickListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        header = (HeadWidget) findViewById(R.id.message_center_header);
        header.setTitle("消息中心");
        header.setRightText("清空");
        // The clear action starts disabled even though its click listener is attached two lines
        // below.
        header.setRightTextEnable(false);
        header.setLeftLayoutClickListener(new MessageCenterBackListener(this));
        header.setRightTextClickListener(new MessageClearClickListener(this));
    }

    @Override
    public void initData(Bundle bundle) {
        presenter = new NoticeRepository(this);
        adapter = new NoticeAdapter();
        recyclerView.setAdapter(adapter);
        presenter.loadNotices(new MessageCenterRefreshListener(this));
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.message_center_loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.message_center_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

}
