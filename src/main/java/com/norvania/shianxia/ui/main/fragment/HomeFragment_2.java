/*
 * Shows the signed-in user's collected items in a pull-to-refresh list and reloads the first page
 * whenever the tab is created, resumed or shown again. refresh asks SuperMarketApi for page 1 with
 * 10 items, and loadMore asks for the next page until currentPage reaches totalPages; callback
 * objects holding this fragment handle the results and errors. initView, initData and initListener
 * must run in that order, because the item listener is attached to the adapter that initData
 * creates.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import app.image.upload.AccountManager;
import app.network.api.SuperMarketApi;
import app.ui.adapter.MyCollectAdapter;
import app.util.AppStartHelper;
import app.util.LogUtils;

public class HomeFragment_2 extends BaseFragment {

    /**
     * All three start at 0 under Java defaults; loadMore fetches only while currentPage is below
     * totalPages, so while both are still 0 it just marks the list as having no more data.
     */
    int totalPages, currentPage, type;
    MyCollectAdapter adapter;
    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;
    private SuperMarketApi dataSource;

    @Override
    public void initData(Bundle savedInstanceState) {
        dataSource = new SuperMarketApi();
        adapter = new MyCollectAdapter();
        recyclerView.setAdapter(adapter);

        refresh(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_2;
    }

    @Override
    public void initView(View view) {
        ((ViewGroup) view).addView(AppStartHelper.createStatusBarView(getActivity(), getResources().getColor(R.color.color_green)), 0);

        loadingLayout = view.findViewById(R.id.fragment_2_loading_layout);
        recyclerView = view.findViewById(R.id.fragment_2_recycler_view);

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(HomeFragment_2.class.getSimpleName());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initListener(View view) {
        loadingLayout.setOnRetryClickListener(new RefreshClickListener(this));
        recyclerView.setOnLoadListener(new PullRefreshListener(this));
        adapter.setOnItemClickListener(new CollectItemClickListener(this));
    }

    void refresh(boolean silent) {
        LogUtils.debug("refresh...");
        if (AccountManager.getInstance().isLoggedIn()) {
            // Nothing is requested when signed out, so the list keeps whatever it showed before;
            // the silent flag is passed on to both callbacks.
            dataSource.getMyCollects(1, 10, 0)
                    .subscribe(new CollectRefreshCallback(this, silent), new CollectRefreshErrorCallback(this, silent));
        }
    }

    final void loadMore() {
        LogUtils.debug("load more...");
        // 有更多
        if (currentPage < totalPages) {
            // currentPage is raised before the request: at page 1 of 3 this asks for page 2, and
            // currentPage is already 2 while the call is in flight.
            dataSource.getMyCollects(++currentPage, 10, type)
                    .subscribe(new CollectLoadMoreCallback(this), new CollectLoadMoreErrorCallback(this));
        } else {
            // 没有更多
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("on resume...");
        refresh(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debug("onHiddenChanged: " + hidden);
        if (!hidden) {
            refresh(false);
        }
    }
}
