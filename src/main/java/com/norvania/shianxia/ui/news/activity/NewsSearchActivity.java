/*
 * Search screen for news. The user types a query, and results load page by page into a list that
 * supports load-more but not pull-to-refresh. Paging state lives in currentPage, totalPages and
 * cursor: loadNextPage reads it and the search callbacks update it. initData creates the adapter
 * and loader that initListener and loadNextPage depend on.
 */
package com.norvania.shianxia.ui.news.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.loader.NewsLoader;
import app.home.adapter.NewsListAdapter;

public class NewsSearchActivity extends BaseActivity {

    EditText searchInput;
    PullToRefreshRecyclerView resultList;

    NewsListAdapter resultAdapter;
    NewsLoader api;

    /**
     * Both start at 0, so until a callback sets totalPages, loadNextPage only marks the list as
     * having no more data.
     */
    int currentPage, totalPages;
    /**
     * Starts empty and is sent with every page request.
     */
    String cursor = "";


    @Override
    public void initHeader() {
        super.initHeader();
        final HeadWidget headWidget = (HeadWidget) findViewById(R.id.news_search_header);
        headWidget.setTitle("搜索新闻");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headWidget.setLeftLayoutClickListener(new NewsSearchBackListener(this));
    }

    @Override
    public void initView() {
        searchInput = (EditText) findViewById(R.id.news_search_edit_text);
        resultList = (PullToRefreshRecyclerView) findViewById(R.id.news_search_recycler_view);
        resultList.setPullRefreshEnabled(false);
        resultList.setLoadMoreEnabled(true);
        resultList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        resultList.setOnLoadListener(new NewsSearchRefreshListener(this));
        // resultAdapter is created in initData, so initData must have run before this line.
        resultAdapter.setOnItemClickListener(new NewsSearchItemClickListener(this));
        findViewById(R.id.news_search_button).setOnClickListener(new SearchClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        api = new NewsLoader();
        resultAdapter = new NewsListAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_search;
    }


    final void loadNextPage() {
        // For example, with currentPage 2 and totalPages 3 it requests page 3; at 3 of 3 it stops
        // and shows that there is no more data.
        if (currentPage < totalPages) {
            // The page is advanced before the request, and SearchErrorAction steps it back if the
            // request fails.
            currentPage++;
            // The query is read from the input on every call, so editing the text between pages
            // changes what later pages search for.
            api.searchNews(currentPage, cursor, searchInput.getText().toString()).subscribe(new SearchResultCallback(this), new SearchErrorAction(this));
        } else {
            resultList.setNoMoreData(true);
        }
    }

}
