/*
 * Screen titled 参与活动 that pages through the user's activities from UserApi in a pull-to-refresh
 * list. initData requests page 1 with an empty cursor, loadMore requests the next page while pages
 * remain, and refresh starts again from page 1. Each request passes its results and errors to a
 * separate callback class that receives this activity. initListener attaches listeners to the
 * adapter that initData creates, so initData must run before it.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import app.mine.adapter.ActivityAdapter;
import app.network.api.UserApi;

/**
 * Paged list of the activities the user took part in.
 */
public class MyActivityActivity extends BaseActivity {

    PullToRefreshRecyclerView recyclerView;
    LoadingLayout loadingLayout;

    ActivityAdapter adapter;
    private UserApi api;

    /**
     * page and totalPages both start at 0, and this class never sets totalPages, so the result
     * callbacks have to fill them in before loadMore can fetch anything.
     */
    int page;
    int totalPages;
    String cursor = "";


    final void loadMore() {
        // Example: with page 2 and totalPages 3, page becomes 3 and page 3 is requested with the
        // saved cursor; with page 3 of 3, the list is told there is no more data instead.
        if (page < totalPages) {
            page++;
            api.getMyActivities(page, cursor).subscribe(new MyActivityReloadAction(this), new MyActivityErrorHandler(this));
        } else {
            recyclerView.setNoMoreData(true);
        }
    }


    @Override
    public void initHeader() {
        HeadWidget widget = (HeadWidget) findViewById(R.id.my_activity_header);
        widget.setTitle("参与活动");
        widget.setLeftLayoutClickListener(new MyActivityBackListener(this));
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.my_activity_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.my_activity_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new MyActivityRefreshClickListener(this));
        recyclerView.setOnLoadListener(new MyActivityRefreshListener(this));
        adapter.setOnItemClickListener(new MyActivityItemClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new ActivityAdapter();
        api = new UserApi();
        api.getMyActivities(1, "").subscribe(new MyActivitySubscriber(this), new MyActivityLoadErrorCallback(this));

    }

    void refresh(final boolean isShowError) {
        // Reloads from page 1 with an empty cursor. isShowError is handed to both the success and
        // the error callback.
        api.getMyActivities(1, "").subscribe(new MyActivityLoadAction(this, isShowError), new MyActivityErrorSubscriber(this, isShowError));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_activity;
    }
}
