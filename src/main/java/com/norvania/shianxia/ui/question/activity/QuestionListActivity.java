/*
 * Shows the paged question list with pull-to-refresh, load-more, search, back and an ask button
 * given a scroll-aware behaviour. initData creates the adapter and requests page 1. The load,
 * refresh and load-more action classes write results and the paging fields pageNum, totalPage and
 * cursor back into this activity, and loadMore reads those fields to request the next page. The
 * activity also listens to EventDispatcher: it updates a question's comment count or removes a
 * question whose id an event names, and it unregisters in onDestroy.
 */
package com.norvania.shianxia.ui.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.floatingactionbutton.ScrollAwareFABMenuBehavior;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;

import app.network.api.QuestionApi;
import app.image.upload.EventDispatcher;
import app.question.adapter.QuestionListAdapter;
import app.ui.decoration.LastItemSpacingDecoration;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuestionListActivity extends BaseActivity implements EventDispatcher.EventListener {

    /**
     * Package-private so the action and listener classes in this package can update the list, the
     * loading state and the paging directly.
     */
    PullToRefreshRecyclerView recyclerView;
    LoadingLayout loadingLayout;
    private ImageView askButton;
    private QuestionApi api;
    QuestionListAdapter adapter;
    /**
     * Paging cursor from the last response, sent with the next load-more request. A refresh always
     * starts again from page 1 with an empty cursor.
     */
    String cursor = "";
    /**
     * Page last loaded; LoadMoreErrorAction steps it back when a request fails.
     */
    int pageNum;
    int totalPage;


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_list;
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.fragment_layout_4_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.fragment_layout_4_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LastItemSpacingDecoration(DensityUtils.dpToPx(0.0F)));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(QuestionListActivity.class.getSimpleName());
        askButton = (ImageView) findViewById(R.id.fragment_layout_4_rl_ask);
        ScrollAwareFABMenuBehavior behavior = new ScrollAwareFABMenuBehavior();
        ((CoordinatorLayout.LayoutParams) askButton.getLayoutParams()).setBehavior(behavior);
    }

    @Override
    public void initListener() {
        findViewById(R.id.question_search_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.question_search).setOnClickListener(new SearchClickListener(this));
        loadingLayout.setOnRetryClickListener(new RetryClickListener(this));
        recyclerView.setOnLoadListener(new QuestionListRefreshListener(this));
        askButton.setOnClickListener(new AskClickListener(this));
        // adapter is created in initData, so this line needs initData to have run first.
        adapter.setOnItemClickListener(new QuestionItemClickListener(this));
        // Registered here and removed in onDestroy, so events stop reaching the activity once it
        // is destroyed.
        EventDispatcher.getInstance().addListener(this);
    }


    void refreshData(final boolean pageRefresh) {
        // Every call asks for page 1 with an empty cursor. RefreshSuccessAction replaces the list
        // and the paging fields, and pageRefresh selects how the finished refresh is shown.
        api.getQuestions(1, "").subscribe(new RefreshSuccessAction(this, pageRefresh), new RefreshErrorAction(this, pageRefresh));
    }

    @Override
    public void initData(Bundle bundle) {
        adapter = new QuestionListAdapter();
        api = new QuestionApi();
        // Initial load; unlike a refresh, QuestionListLoadAction always attaches the adapter to
        // the recycler view.
        api.getQuestions(1, "").subscribe(new QuestionListLoadAction(this), new QuestionListErrorAction(this));
    }

    final void loadMore() {
        // With page 2 of 2 loaded, the else branch runs and the list is marked as having no more
        // data.
        if (pageNum < totalPage) {
            pageNum++;
            // pageNum is raised before the request, so LoadMoreErrorAction lowers it again on
            // failure.
            api.getQuestions(pageNum, cursor).subscribe(new LoadMoreSuccessAction(this), new LoadMoreErrorAction(this));
        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful question submit, request code 1, is handled. The returned question
        // goes to index 0 ahead of the current items, and the whole list is reset.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<QuestionListBean.QuestionBean> list = new ArrayList<>();
            // The new question arrives as a serializable extra named question_bean.
            list.add((QuestionListBean.QuestionBean) data.getSerializableExtra("question_bean"));
            list.addAll(adapter.getData());
            adapter.setData(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onEventWithData(String data, String commentNum) {

        // Linear scan for the question whose id matches; the first match gets the new count and
        // the scan stops. The whole list is redrawn even when no id matches.
        for (int i = 0; i < adapter.getData().size(); i++) {
            QuestionListBean.QuestionBean bean = adapter.getData().get(i);
            if (bean.getId().equals(data)) {
                bean.setComment_nums(commentNum);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onEvent(String data) {
        // An explicit iterator lets the matching item be removed during the loop without a
        // ConcurrentModificationException. The list is redrawn only when an item was removed.
        for (Iterator<QuestionListBean.QuestionBean> iterator = adapter.getData().iterator(); iterator.hasNext(); ) {
            QuestionListBean.QuestionBean bean = iterator.next();
            if (data.equals(bean.getId())) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
