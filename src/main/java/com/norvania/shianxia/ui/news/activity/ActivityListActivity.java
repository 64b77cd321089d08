/*
 * Shows a pull-to-refresh list of activity items loaded through NewsLoader. Retry, item-click and
 * load events go to small helper classes in this package. initView finds the views, initData
 * creates the adapter and requests the first page, and initListener wires the listeners. The
 * adapter is assigned only in initData, so initListener needs initData to have run first.
 * loadNextPage reads the paging state (currentPage, totalPage, cursor), and onActivityResult
 * updates one item's counts in place when a detail screen returns.
 */
package com.norvania.shianxia.ui.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ActivityListBean;
import app.home.adapter.ActivityAdapter;
import com.norvania.shianxia.model.loader.NewsLoader;
import app.ui.decoration.FixedSpacingDecoration;
import app.util.NumberUtil;

public class ActivityListActivity extends BaseActivity {
    private NewsLoader api;
    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;
    ActivityAdapter adapter;
    /**
     * Both page counters start at 0. Until they are set, loadNextPage sends no request and only
     * marks the list as having no more data.
     */
    int currentPage;
    int totalPage;
    /**
     * Cursor sent with next-page requests; it starts empty.
     */
    String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_list;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.activity_list_header);
        headWidget.setTitle("活动");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headWidget.setLeftLayoutClickListener(new ActivityBackClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reads the comment_num and id extras, the same keys NewsDetailActivity.finish puts into
        // its RESULT_OK result.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String commentNum = intent.getStringExtra("comment_num");
            String id = intent.getStringExtra("id");
            // Linear search by id: the first matching item takes the new comment count and its
            // view count goes up by one (for example "12" becomes "13"), then the loop stops. The
            // list is redrawn even when no item matches.
            for (int index = 0; index < this.adapter.getData().size(); index++) {
                ActivityListBean.ActivityBean activityBean = this.adapter.getData().get(index);
                if (activityBean.getId().equals(id)) {
                    activityBean.setComment_nums(commentNum);
                    activityBean.setView_nums(String.valueOf(NumberUtil.parseInt(activityBean.getView_nums()) + 1));
                    break;
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        this.loadingLayout = (LoadingLayout) findViewById(R.id.home_fragment_2_loading);
        this.recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.home_fragment_2_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addItemDecoration(new FixedSpacingDecoration(0));
        this.recyclerView.setPullRefreshEnabled(true);
        this.recyclerView.setLoadMoreEnabled(true);
        this.recyclerView.setRefreshTimeVisible(ActivityListActivity.class.getSimpleName());
    }

    @Override
    public void initListener() {
        this.loadingLayout.setOnRetryClickListener(new RetryClickListener(this));
        this.adapter.setOnItemClickListener(new ActivityItemClickListener(this));
        this.recyclerView.setOnLoadListener(new ActivityListRefreshListener(this));
    }

    @Override
    public void initData(Bundle bundle) {
        this.adapter = new ActivityAdapter();
        this.api = new NewsLoader();
        this.api.getActivityList(1, "").subscribe(new ActivityListLoadedAction(this), new ActivityListLoadErrorAction(this));
    }

    // Reloads the first page; used by the listeners of this screen
    void refresh(final boolean isRefresh) {
        // Passes isRefresh through to both the success and the error callback.
        this.api.getActivityList(1, "").subscribe(new ActivityListRefreshedAction(this, isRefresh), new ActivityListReloadErrorAction(this, isRefresh));
    }

    final void loadNextPage() {
        // Example: with currentPage 2 and totalPage 3, one request is sent with the saved cursor
        // and currentPage becomes 3. The next call reaches setNoMoreData instead.
        if (this.currentPage < this.totalPage) {
            this.currentPage++;
            this.api.getActivityList(1, this.cursor).subscribe(new ActivityListRefreshSuccessAction(this), new ActivityListErrorAction(this));
            return;
        }
        this.recyclerView.setNoMoreData(true);
    }
}
