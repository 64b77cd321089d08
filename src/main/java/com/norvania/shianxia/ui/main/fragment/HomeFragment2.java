/*
 * Shows a pull-to-refresh, paged list of activity items from NewsLoader, behind a loading layout
 * that covers the list until the first fetch succeeds or fails. initData creates the adapter and
 * loader and makes the first request. initListener then attaches the retry, pull-to-refresh,
 * load-more and item-click handlers to them, so it needs initData to have run. The page counters
 * and the cursor are shared state: each successful response overwrites them, and loadMore reads
 * them. Opening an item starts the detail screen for a result, and the counts it returns are
 * written back into the matching row.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ActivityListBean;
import com.norvania.shianxia.model.loader.NewsLoader;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.main.activity.NewsDetailActivity;
import com.norvania.shianxia.ui.main.adapter.ActivityListAdapter;
import com.norvania.shianxia.ui.main.decoration.HomeActivityDecoration;

import rx.functions.Action1;

public class HomeFragment2 extends BaseFragment {

    /**
     * Current page and total page count as last reported by the server; loadMore compares them to
     * decide whether another request is made.
     */
    private int mPage;
    private int mTotalPage;
    private LoadingLayout loadingLayout;
    private PullToRefreshRecyclerView recyclerView;

    private NewsLoader activityLoader;
    private ActivityListAdapter adapter;
    /**
     * Paging cursor taken from each successful response and sent with the next load-more request.
     */
    private String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_2;
    }

    @Override
    public void initView(View mainView) {
        loadingLayout = (LoadingLayout) mainView.findViewById(R.id.home_fragment_2_loading);
        recyclerView = (PullToRefreshRecyclerView) mainView.findViewById(R.id.home_fragment_2_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HomeActivityDecoration(0));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(HomeFragment2.class.getSimpleName());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new ActivityListAdapter();
        activityLoader = new NewsLoader();
        // First load. The adapter is attached to the list only on success, so after a failure the
        // list has no adapter until a retry succeeds.
        activityLoader.getActivityList(1,"").subscribe(new Action1<ActivityListBean>() {
            @Override
            public void call(ActivityListBean activityListBean) {
                adapter.setNewData(activityListBean.getList());
                recyclerView.setAdapter(adapter);
                // Page values arrive as strings and are parsed into the fields that decide whether
                // loadMore requests more.
                mPage = Integer.parseInt(activityListBean.getPage());
                mTotalPage = Integer.parseInt(activityListBean.getTotalpage());
                cursor = activityListBean.getCursor();
                loadingLayout.showContent();
            }
        }, new ThrowableAction1() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // A failed first load switches the whole screen to the error view, whose retry
                // button calls refresh(true).
                loadingLayout.showError();
            }
        });
    }

    @Override
    public void initListener(View mainView) {
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh(true);
            }
        });
        // adapter is created in initData, so this registration depends on initData having run
        // before initListener.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                // Item fields are passed under fixed extra keys, and the intro goes under the key
                // author. Request code 2 is what onActivityResult matches to apply the returned
                // counts.
                intent.putExtra("id",adapter.getData().get(position).getId());
                intent.putExtra("title",adapter.getData().get(position).getTitle());
                intent.putExtra("author",adapter.getData().get(position).getIntro());
                intent.putExtra("url",adapter.getData().get(position).getLink());
                intent.putExtra("news_type",2);
                startActivityForResult(intent,2);
            }
        });
        recyclerView.setOnLoadListener(new PullToRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

            // A failed load-more runs loadMore again. mPage was rolled back on failure, so the
            // same page is requested.
            @Override
            public void onRetry() {
                loadMore();
            }
        });
    }

    /**
     * Reloads from the first batch. isRetry is true from the error view's retry button and false
     * from pull-to-refresh, and it picks which widget is told the outcome.
     */
    private void refresh(final boolean isRetry) {
        activityLoader.getActivityList(1,"").subscribe(new Action1<ActivityListBean>() {
            @Override
            public void call(final ActivityListBean activityListBean) {
                // The response is applied after a 1000 ms delay on the looper of the thread that
                // delivers it. It replaces the adapter contents rather than appending to them.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewData(activityListBean.getList());
                        mPage = Integer.parseInt(activityListBean.getPage());
                        mTotalPage = Integer.parseInt(activityListBean.getTotalpage());
                        cursor = activityListBean.getCursor();
                        if(isRetry){
                            // When the first load failed, the adapter was never attached, so it is
                            // attached here once.
                            if(recyclerView.getAdapter() == null){
                                recyclerView.setAdapter(adapter);
                            }
                            loadingLayout.showContent();
                        }else{
                            recyclerView.refreshComplete();
                        }
                    }
                }, 1000);
            }
        }, new ThrowableAction1() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // A retry failure keeps the error view; a pull-to-refresh failure only ends the
                // refresh header.
                if(isRetry){
                    loadingLayout.showError();
                }else{
                    recyclerView.refreshFailed();
                }
            }
        });
    }

    private void loadMore(){
        // Fetches only while pages remain. With mPage 2 and mTotalPage 3, mPage becomes 3 and a
        // request is made; with both at 3, the footer is set to show no more data.
        if(mPage < mTotalPage){
            // Incremented before the request; the error handler subtracts one to undo it.
            mPage = mPage + 1;
            activityLoader.getActivityList(1,cursor).subscribe(new Action1<ActivityListBean>() {
                @Override
                public void call(ActivityListBean activityListBean) {
                    // Appends to the existing rows, then takes page, total and cursor from the
                    // response.
                    adapter.setLoadMoreData(activityListBean.getList());
                    mPage = Integer.parseInt(activityListBean.getPage());
                    mTotalPage = Integer.parseInt(activityListBean.getTotalpage());
                    cursor = activityListBean.getCursor();
                    recyclerView.loadMoreComplete();
                }
            }, new ThrowableAction1() {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    mPage = mPage - 1;
                    recyclerView.loadMoreFailed();
                }
            });
        }else {
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen opened with request code 2 and closed with RESULT_OK
        // are applied.
        if(requestCode == 2 && resultCode == Activity.RESULT_OK){
            String number = data.getStringExtra("comment_num");
            String id = data.getStringExtra("id");
            for (int i = 0; i < adapter.getData().size(); i++){
                ActivityListBean.ActivityBean activityBean = adapter.getData().get(i);
                // Rows are matched by id. The first match gets the returned comment count and its
                // view count raised by one, so "41" becomes "42", and the loop stops there.
                if(activityBean.getId().equals(id)){
                    activityBean.setComment_nums(number);
                    activityBean.setView_nums(String.valueOf(Integer.parseInt(activityBean.getView_nums()) + 1));
                    break;
                }
            }
            // Runs even when no row matched, and redraws the whole list.
            adapter.notifyDataSetChanged();
        }
    }
}
