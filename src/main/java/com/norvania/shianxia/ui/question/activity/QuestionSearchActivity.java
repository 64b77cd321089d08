/*
 * Question search screen with a load-more-only list, a search button and item clicks. loadMore
 * fetches pages using the page counter, cursor and search box text, and SearchResultAction and
 * SearchLoadErrorAction handle the outcome. The screen listens on EventDispatcher: onEvent removes
 * a deleted question by id, and onEventWithData updates one question's comment count. The listener
 * added in initListener is removed in onDestroy.
 */
package com.norvania.shianxia.ui.question.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;

import app.network.api.QuestionApi;
import app.image.upload.EventDispatcher;
import app.question.adapter.QuestionListAdapter;

import java.util.Iterator;

/**
 * 功能：问答搜索
 * <p>
 */

public class QuestionSearchActivity extends BaseActivity implements EventDispatcher.EventListener{

    /**
     * cursor starts empty and is sent, together with the search box text, with every page
     * request.
     */
    String cursor = "";
    EditText searchEdit;
    QuestionApi searchApi;
    /**
     * SearchLoadErrorAction decrements page after a failed request, so the next loadMore asks for
     * the same page again.
     */
    int page;
    int totalPage;
    QuestionListAdapter adapter;
    PullToRefreshRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_search;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void initView() {
        searchEdit = (EditText) findViewById(R.id.question_search_edit_text);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.question_search_recycler_view);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        // adapter is created in initData and must already exist here, or setting its item listener
        // fails.
        recyclerView.setOnLoadListener(new SearchRefreshListener(this));
        adapter.setOnItemClickListener(new SearchItemClickListener(this));

        findViewById(R.id.question_search_button).setOnClickListener(new SearchSubmitClickListener(this));
        EventDispatcher.getInstance().addListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        searchApi = new QuestionApi();

        adapter = new QuestionListAdapter();
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget searchHeader = (HeadWidget) findViewById(R.id.question_search_header);
        searchHeader.setTitle("搜索问答");
        searchHeader.setBackgroundColor(getResources().getColor(R.color.color_green));
        searchHeader.setLeftImage(R.mipmap.flc_icon_back_default);
        searchHeader.setTitleColor(getResources().getColor(R.color.color_white));

        searchHeader.setLeftLayoutClickListener(new SearchBackClickListener(this));
    }

    @Override
    public void onEvent(String params) {
        //删除事件
        Iterator<QuestionListBean.QuestionBean> iterator = adapter.getData().iterator();
        // Stops at the first match; removing through the iterator avoids the
        // ConcurrentModificationException that removing from the list during iteration would
        // raise.
        while (iterator.hasNext()) {
            QuestionListBean.QuestionBean questionBean = iterator.next();

            if (params.equals(questionBean.getId())) {
                iterator.remove();

                adapter.refresh();
                break;
            }
        }
    }

    @Override
    public void onEventWithData(String eventName, String params) {
        //更新评论数
        for (int i = 0; i < adapter.getData().size(); i++) {
            QuestionListBean.QuestionBean questionBean = adapter.getData().get(i);

            // eventName carries the question id and params the new count, so the event ("42", "5")
            // sets question 42's count to "5".
            if (questionBean.getId().equals(eventName)) {
                questionBean.setComment_nums(params);

                break;
            }
        }

        // The refresh runs even when no id matched.
        adapter.refresh();
    }

    final void loadMore() {
        // Fetches only while page < totalPage: at page 2 of 3 it requests page 3, and once page
        // reaches totalPage the footer shows no more data.
        if (page < totalPage) {
            page++;
            searchApi.searchQuestions(page, cursor, searchEdit.getText().toString()).subscribe(new SearchResultAction(this), new SearchLoadErrorAction(this));
        } else {
            recyclerView.setNoMoreData(true);
        }
    }
}
