/*
 * Shows one news category as a paged list with pull-to-refresh. loadData builds the adapter and
 * requests page 1 with an empty cursor. The result handlers in this package attach the adapter and
 * fill currentPage, totalPages and cursor, which loadNextPage reads to request the following page.
 * Pull refresh and the error retry both go through loadNews, which requests page 1 again and
 * resets paging. Returning from a detail screen updates that item's counts in place.
 */
package com.norvania.shianxia.ui.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.shianxia.model.loader.NewsLoader;
import app.home.adapter.NewsListAdapter;
import app.ui.decoration.LastItemSpacingDecoration;
import app.util.DensityUtils;
import app.util.NumberUtil;

import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsListBean;
import com.norvania.shianxia.ui.base.HomeBaseFragment;

public class NewsListFragment extends HomeBaseFragment {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;

    /**
     * The 1-based page last requested. loadNextPage raises it before sending, and
     * NewsLoadMoreErrorAction lowers it again on failure.
     */
    int currentPage;
    int totalPages;
    /**
     * Cursor from the latest response, sent with next-page requests. Page-1 requests always send
     * an empty string instead.
     */
    String cursor = "";
    NewsListAdapter newsAdapter;
    /**
     * Null until loadData runs. refreshContent and loadNews check it, so they do nothing before
     * the first load.
     */
    private NewsLoader newsRequest;

    @Override
    protected void loadData() {
        newsAdapter = new NewsListAdapter();
        newsAdapter.setOnItemClickListener(new NewsItemClickListener(this));
        newsRequest = new NewsLoader();
        newsRequest.getNewsById(getCategory().getId(), 1, "").subscribe(new NewsFirstPageAction(this), new NewsFirstPageErrorAction(this));
    }

    @Override
    public void initListener(View view) {
        // Uses loadingLayout and recyclerView, so initView must already have found them.
        loadingLayout.setOnRetryClickListener(new RetryClickListener(this));
        recyclerView.setOnLoadListener(new LoadListener(this));
    }

    @Override
    public void initView(View view) {
        loadingLayout = (LoadingLayout) view.findViewById(R.id.fragment_layout_1_child_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.fragment_layout_1_child_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LastItemSpacingDecoration(DensityUtils.dpToPx(0.0F)));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
    }

    @Override
    public void refreshContent() {
        if (newsRequest != null) {
            recyclerView.autoRefresh();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setRefreshTimeVisible(getCategory().getName() + ":" + getCategory().getId());
    }

    final void loadNextPage() {
        // For example, with currentPage 2 and totalPages 3 this requests page 3. At 3 of 3 it
        // marks the list as having no more data instead.
        if (currentPage < totalPages) {
            currentPage++;
            newsRequest.getNewsById(getCategory().getId(), currentPage, cursor).subscribe(new NewsLoadMoreAction(this), new NewsLoadMoreErrorAction(this));
        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    /**
     * isFirst chooses which UI the handlers update. True (error-layout retry) shows content or
     * error on the loading layout. False (pull refresh) ends or fails the pull gesture.
     */
    void loadNews(boolean isFirst) {
        if (newsRequest != null) {
            newsRequest.getNewsById(getCategory().getId(), 1, "").subscribe(new NewsRefreshAction(this, isFirst), new NewsRefreshErrorAction(this, isFirst));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen started with request code 2 that come back with
        // RESULT_OK are applied.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String commentNum = data.getStringExtra("comment_num");
            String newsId = data.getStringExtra("id");
            for (int i = 0; i < newsAdapter.getData().size(); i++) {
                if (newsAdapter.getData().get(i) instanceof NewsListBean.NewsBean) {
                    NewsListBean.NewsBean news = (NewsListBean.NewsBean) newsAdapter.getData().get(i);
                    if (news.getId().equals(newsId)) {
                        news.setComment_nums(commentNum);
                        // The opened item's view count goes up by one locally, so "41" becomes
                        // "42".
                        news.setView_nums(String.valueOf(NumberUtil.parseInt(news.getView_nums()) + 1));
                        break;
                    }
                }
            }
            // The adapter is notified even if no item's id matched.
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_1_child;
    }
}
