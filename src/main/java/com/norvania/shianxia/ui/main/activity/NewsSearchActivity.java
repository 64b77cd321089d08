/*
 * Searches news by keyword and shows the results in a paged list, opening a tapped result in
 * NewsDetailActivity. The search button starts a fresh query at page 1 with an empty cursor and
 * replaces the list. Load-more asks for the next page with the stored cursor and the text
 * currently in the edit box, then rebuilds the list from the old items plus the new ones. mPage,
 * mTotalPage and cursor are the paging state that both paths update from each response.
 */
package com.norvania.shianxia.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsListBean;
import com.norvania.shianxia.model.loader.NewsLoader;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.main.adapter.NewsRvAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 新闻搜索
 */
public class NewsSearchActivity extends BaseActivity {

    private EditText editText;
    private PullToRefreshRecyclerView recyclerView;

    private NewsLoader newsLoader;
    private NewsRvAdapter adapter;
    /**
     * mPage is the last page loaded, mTotalPage the server's page count and cursor the token sent
     * with the next page request.
     */
    private int mPage;
    private int mTotalPage;
    private String cursor = "";

    /**
     * The green status bar matches the header background set in initHeader.
     */
    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.color_green);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_search;
    }

    @Override
    public void initHeader() {
        // The base header setup runs first, then this header's title, colors, back icon and back
        // action are applied.
        super.initHeader();
        HeadWidget headerWidget = (HeadWidget) findViewById(R.id.news_search_header);
        headerWidget.setTitle("搜索新闻");
        headerWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headerWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headerWidget.setTitleColor(getResources().getColor(R.color.color_white));

        headerWidget.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        editText = (EditText) findViewById(R.id.news_search_edit_text);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.news_search_recycler_view);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        newsLoader = new NewsLoader();
        // The adapter is created here but attached to the list only after the first successful
        // search.
        adapter = new NewsRvAdapter();
    }

    @Override
    public void initListener() {
        // onRefresh is left empty because pull-to-refresh is disabled in initView.
        recyclerView.setOnLoadListener(new PullToRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRetry() {
                // Because a failed load rolls mPage back, retry requests the same page again.
                loadMore();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only news rows open the detail screen; taps on any other row type are ignored.
                if(adapter.getData().get(position) instanceof NewsListBean.NewsBean){
                    NewsListBean.NewsBean bean = (NewsListBean.NewsBean) adapter.getData().get(position);
                    Intent intent = new Intent(NewsSearchActivity.this,NewsDetailActivity.class);
                    intent.putExtra("id",bean.getId());
                    intent.putExtra("title",bean.getTitle());
                    intent.putExtra("author",bean.getAuthor());
                    // Search results always open as type 1, so the detail screen treats them as
                    // news.
                    intent.putExtra("news_type",1);
                    intent.putExtra("url",bean.getUrl());
                    // Started for result with request code 2, so the comment_num and id that
                    // NewsDetailActivity sets in finish come back to this activity.
                    startActivityForResult(intent,2);
                }
            }
        });
        findViewById(R.id.news_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and sends no request.
                if(!TextUtils.isEmpty(editText.getText().toString())){
                    LoadingDialog.show(NewsSearchActivity.this);
                    newsLoader.searchNews(1,"",editText.getText().toString()).subscribe(new Action1<NewsListBean>() {
                        @Override
                        public void call(NewsListBean rvListEntity) {
                            LoadingDialog.dismiss();
                            List<NewsListBean.NewsBean> temp = new ArrayList<>();
                            temp.addAll(rvListEntity.getList());
                            // The adapter is attached once; later searches only replace its data.
                            if(recyclerView.getAdapter() == null)
                                recyclerView.setAdapter(adapter);
                            adapter.setNewData(temp);
                            // Each new search resets paging from the response, e.g. page "1" of
                            // "4" lets load-more fetch pages 2 to 4.
                            mPage = Integer.parseInt(rvListEntity.getPage());
                            mTotalPage = Integer.parseInt(rvListEntity.getTotalpage());
                            cursor = rvListEntity.getCursor();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LoadingDialog.dismiss();
                            ToastUtils.showToast("搜索失败，请稍后重试");
                        }
                    });
                }else{
                    ToastUtils.showToast("请输入关键字搜索");
                }
            }
        });
    }

    /**
     * Fetches the next page only while mPage < mTotalPage, using the current edit-box text.
     * Otherwise it marks the list as having no more data.
     */
    private void loadMore(){
        if(mPage < mTotalPage){
            mPage++;
            newsLoader.searchNews(mPage,cursor,editText.getText().toString()).subscribe(new Action1<NewsListBean>() {
                @Override
                public void call(NewsListBean rvListEntity) {
                    List<NewsListBean.NewsBean> temp = new ArrayList<>();
                    // setNewData replaces the data, so existing news rows are copied out first and
                    // the new page is appended after them.
                    for (Object item : adapter.getData()) {
                        if (item instanceof NewsListBean.NewsBean) {
                            temp.add((NewsListBean.NewsBean) item);
                        }
                    }
                    temp.addAll(rvListEntity.getList());
                    adapter.setNewData(temp);

                    // Unlike the detail screen, mPage is overwritten with the page number the
                    // server reports.
                    mPage = Integer.parseInt(rvListEntity.getPage());
                    mTotalPage = Integer.parseInt(rvListEntity.getTotalpage());
                    cursor = rvListEntity.getCursor();
                    recyclerView.loadMoreComplete();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Rolling mPage back lets a retry request the same page.
                    mPage--;
                    recyclerView.loadMoreFailed();
                }
            });
        }else{
            //没有更多数据了
            recyclerView.setNoMoreData(true);
        }
    }

}
