/*
 * Shows one news channel as a paged pull-to-refresh list, and getEntity() supplies the channel id,
 * name and banner list. loadData builds the adapter and fetches page 1, whose rows are an optional
 * banner header followed by news items. refresh reloads page 1 and loadMore appends later pages,
 * and both share mPage, mTotalPage and cursor with loadData. refresh and loadMore also use the
 * adapter and loader that loadData creates, so loadData must have run first. Opening an item
 * starts a detail screen with request 2, and its result updates that item's counts.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.DensityUtil;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsBannerBean;
import com.norvania.shianxia.model.domain.NewsListBean;
import com.norvania.shianxia.model.loader.NewsLoader;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.HomeBaseFragment;
import com.norvania.shianxia.ui.main.activity.NewsDetailActivity;
import com.norvania.shianxia.ui.main.adapter.NewsRvAdapter;
import com.norvania.shianxia.ui.main.decoration.HomeGovExpDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeFragment1_Child extends HomeBaseFragment {
    // 首页-1 子项。
    private LoadingLayout loadingLayout;
    private PullToRefreshRecyclerView recyclerView;
    private NewsRvAdapter adapter;
    /**
     * mPage is the last loaded page, mTotalPage is the server's page count, and cursor is the
     * token from the last response that is sent with the next page request.
     */
    private int mPage;
    private int mTotalPage;
    private String cursor = "";
    private NewsLoader govExpLoader;

    public HomeFragment1_Child() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_1_child;
    }

    @Override
    public void initView(View v) {
        loadingLayout = v.findViewById(R.id.fragment_layout_1_child_loading_layout);
        recyclerView = v.findViewById(R.id.fragment_layout_1_child_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A zero-pixel gap, so no row, including the first, gets a bottom offset.
        recyclerView.addItemDecoration(new HomeGovExpDecoration(DensityUtil.dip2px(0)));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // super.initData runs first, then a per-channel string is passed, such as name "Local" and
        // id "7" giving "Local:7".
        recyclerView.setRefreshTimeVisible(getEntity().getName() + ":" + getEntity().getId());
    }

    @Override
    protected void loadData() {
        // The adapter is attached to the list only once the first response arrives, and until then
        // the list has no adapter.
        adapter = new NewsRvAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner header rows are NewsBannerBean, so the instanceof check makes them ignore
                // clicks; position indexes the adapter data, header included.
                if (adapter.getData().get(position) instanceof NewsListBean.NewsBean) {
                    NewsListBean.NewsBean bean = (NewsListBean.NewsBean) adapter.getData().get(position);
                    Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("author", bean.getAuthor());
                    intent.putExtra("news_type", 1);
                    intent.putExtra("url", bean.getUrl());
                    // Request code 2 is the one onActivityResult checks.
                    startActivityForResult(intent, 2);
                }
            }
        });
        govExpLoader = new NewsLoader();
        // The first page is requested with an empty cursor; later pages pass the cursor from the
        // previous response.
        govExpLoader.getNewsById(getEntity().getId(), 1, "").subscribe(new Action1<NewsListBean>() {
            @Override
            public void call(NewsListBean list) {
                List<Object> data = new ArrayList<>();
                // The banner header is added only when the channel has a non-empty banner list,
                // and then it is always the first row.
                if (getEntity().getList() != null && !getEntity().getList().isEmpty()) {
                    NewsBannerBean newsBannerBean = new NewsBannerBean();
                    newsBannerBean.setBannerList(getEntity().getList());
                    data.add(newsBannerBean);
                }

                data.addAll(list.getList());
                adapter.setNewData(data);
                recyclerView.setAdapter(adapter);
                // Page counts arrive as strings; a non-numeric value throws NumberFormatException
                // inside the callback.
                mPage = Integer.parseInt(list.getPage());
                mTotalPage = Integer.parseInt(list.getTotalpage());
                cursor = list.getCursor();
                loadingLayout.showContent();
            }
        }, new ThrowableAction1() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // The error view's retry button leads to refresh(true).
                loadingLayout.showError();
            }
        });
    }

    @Override
    public void initListener(View v) {
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the error view is a full refresh, which ends in showContent or
                // showError.
                refresh(true);
            }
        });
        recyclerView.setOnLoadListener(new PullToRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A pull gesture refreshes without the loading layout and ends in refreshComplete
                // or refreshFailed.
                refresh(false);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRetry() {
                // loadMore takes back its page increment on failure, so a retry requests the same
                // page again.
                loadMore();
            }
        });
    }

    /**
     * fullRefresh is true when the refresh comes from the loading layout and false when it comes
     * from the pull gesture; it decides which view reports the outcome.
     */
    private void refresh(final boolean fullRefresh) {
        govExpLoader.getNewsById(getEntity().getId(), 1, "").subscribe(new Action1<NewsListBean>() {
            @Override
            public void call(final NewsListBean list) {
                // The response is applied 1000 ms later, through the looper of the thread that
                // delivers it.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<Object> data = new ArrayList<>();
                        if (getEntity().getList() != null && !getEntity().getList().isEmpty()) {
                            NewsBannerBean newsBannerBean = new NewsBannerBean();
                            newsBannerBean.setBannerList(getEntity().getList());
                            data.add(newsBannerBean);
                        }
                        data.addAll(list.getList());
                        adapter.setNewData(data);
                        // Resets paging, so the next loadMore requests page 2 with the fresh
                        // cursor.
                        mPage = 1;
                        mTotalPage = Integer.parseInt(list.getTotalpage());
                        cursor = list.getCursor();
                        if (fullRefresh) {
                            // The adapter is attached here only if the first load never succeeded,
                            // such as an error followed by a retry.
                            if (recyclerView.getAdapter() == null) {
                                recyclerView.setAdapter(adapter);
                            }
                            loadingLayout.showContent();
                        } else {
                            recyclerView.refreshComplete();
                        }
                    }
                },1000);
            }
        }, new ThrowableAction1() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (fullRefresh) {
                    loadingLayout.showError();
                } else {
                    recyclerView.refreshFailed();
                }
            }
        });
    }

    private void loadMore() {
        // Example: with mPage 2 and mTotalPage 3, page 3 is requested; once mPage reaches 3, the
        // list is marked as having no more data.
        if (mPage < mTotalPage) {
            mPage++;
            govExpLoader.getNewsById(getEntity().getId(), mPage, cursor).subscribe(new Action1<NewsListBean>() {
                @Override
                public void call(NewsListBean list) {
                    List<Object> data = new ArrayList<>();
                    // Appended pages carry news items only and never a banner header.
                    data.addAll(list.getList());
                    adapter.setLoadMoreData(data);
                    recyclerView.loadMoreComplete();
                    // Every page response updates the total and cursor, so they follow the latest
                    // server reply.
                    mTotalPage = Integer.parseInt(list.getTotalpage());
                    cursor = list.getCursor();
                }
            }, new ThrowableAction1() {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    mPage--;
                    recyclerView.loadMoreFailed();
                }
            });
        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void autoRefresh() {
        // HomeFragment1 calls this when the tab of this page is tapped again.
        recyclerView.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String comment_num = data.getStringExtra("comment_num");
            String id = data.getStringExtra("id");
            for (int position = 0; position < adapter.getData().size(); position++) {
                if (adapter.getData().get(position) instanceof NewsListBean.NewsBean) {
                    NewsListBean.NewsBean bean = (NewsListBean.NewsBean) adapter.getData().get(position);
                    // Only the first item with the returned id is updated, and the loop stops
                    // there.
                    if (bean.getId().equals(id)) {
                        bean.setComment_nums(comment_num);
                        String viewNums = bean.getView_nums();
                        // The detail visit adds one view locally. Example: "41" becomes "42"; a
                        // non-numeric value throws NumberFormatException.
                        int number = Integer.parseInt(viewNums);
                        String newViewNums = (number + 1) + "";
                        bean.setView_nums(newViewNums);
                        break;
                    }
                }
            }
            // The whole list is redrawn, even when no item matched the returned id.
            adapter.notifyDataSetChanged();
        }
    }
}
