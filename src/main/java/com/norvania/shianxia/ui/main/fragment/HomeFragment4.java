/*
 * Shows a pull-to-refresh, paged list of questions from QuestionLoader behind a loading layout,
 * plus an ask button given a scroll-aware coordinator behavior. initData builds the adapter and
 * loader and makes the first request. initListener attaches the retry, pull-to-refresh, load-more,
 * ask and item-click handlers to them, so it needs initData to have run first. The page counters
 * and the cursor are shared state: each successful response replaces them, and loadMore reads
 * them. Two screens return results: a newly asked question is put at the top of the list, and the
 * detail screen's comment count is written into the matching row.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.DensityUtil;
import com.norvania.commonlib.widget.floatingactionbutton.ScrollAwareFABMenuBehavior;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.model.loader.QuestionLoader;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.main.activity.IWantAskActivity;
import com.norvania.shianxia.ui.main.activity.QuestionDetailActivity;
import com.norvania.shianxia.ui.main.adapter.QuestionListAdapter;
import com.norvania.shianxia.ui.main.decoration.HomeGovExpDecoration;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.user.activity.SupplyPhoneActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeFragment4 extends BaseFragment {

    /**
     * Page position and page count last reported by the server; loadMore requests more only while
     * mPage is below mTotalPage.
     */
    private int mPage;
    private int mTotalPage;
    private LoadingLayout loadingLayout;
    private PullToRefreshRecyclerView recyclerView;

    private QuestionLoader questionLoader;
    private QuestionListAdapter adapter;
    private ImageView ivAsk;
    /**
     * Cursor from the latest successful response, sent with the next load-more request.
     */
    private String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_4;
    }

    @Override
    public void initView(View mainView) {
        loadingLayout = (LoadingLayout) mainView.findViewById(R.id.fragment_layout_4_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) mainView.findViewById(R.id.fragment_layout_4_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HomeGovExpDecoration(DensityUtil.dip2px(0)));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(HomeFragment4.class.getSimpleName());
        ivAsk = (ImageView) mainView.findViewById(R.id.fragment_layout_4_rl_ask);
        ScrollAwareFABMenuBehavior scrollAwareFABMenuBehavior = new ScrollAwareFABMenuBehavior();
        // The cast requires the ask button's parent to be a CoordinatorLayout. Setting the
        // behavior on its layout params lets the coordinator pass scroll events to it.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ivAsk.getLayoutParams();
        layoutParams.setBehavior(scrollAwareFABMenuBehavior);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new QuestionListAdapter();
        questionLoader = new QuestionLoader();
        // First load. The adapter is attached only on success, so after a failure refresh(true)
        // has to attach it.
        questionLoader.getQuestionList(1,"").subscribe(new Action1<QuestionListBean>() {
            @Override
            public void call(QuestionListBean questionListBean) {
                adapter.setNewData(questionListBean.getList());
                recyclerView.setAdapter(adapter);
                mPage = Integer.parseInt(questionListBean.getPage());
                mTotalPage = Integer.parseInt(questionListBean.getTotalpage());
                cursor = questionListBean.getCursor();
                loadingLayout.showContent();
            }
        }, new ThrowableAction1() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // The error view's retry button calls refresh(true).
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
        recyclerView.setOnLoadListener(new PullToRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

            // A failed load-more is retried through loadMore. mPage was rolled back, so the same
            // page is requested again.
            @Override
            public void onRetry() {
                loadMore();
            }
        });
        ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order. A logged-out user goes to login, and a logged-in user
                // without a mobile number goes to supply one. Only then does the ask screen open,
                // with request code 1, so the new question comes back to onActivityResult.
                if(!AccountManager.getInstance().isLogin()){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else if(TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getMobilephone())){
                    Intent intent = new Intent(getActivity(), SupplyPhoneActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), IWantAskActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        // Uses the adapter created in initData. Only the question id is passed, and request code 2
        // routes the detail screen's result to the comment-count update.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
                intent.putExtra("id",adapter.getData().get(position).getId());
                startActivityForResult(intent,2);
            }
        });
    }

    /**
     * 从第1页重新请求列表
     * @param isRetry  是启动加载还是刷新加载
     */
    private void refresh(final boolean isRetry){
        questionLoader.getQuestionList(1,"").subscribe(new Action1<QuestionListBean>() {
            @Override
            public void call(final QuestionListBean questionListBean) {
                // The response is applied one second later on the delivering thread's looper. It
                // replaces all rows and resets page, total and cursor.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewData(questionListBean.getList());
                        mPage = Integer.parseInt(questionListBean.getPage());
                        mTotalPage = Integer.parseInt(questionListBean.getTotalpage());
                        cursor = questionListBean.getCursor();
                        if(isRetry){
                            // Attached here when the first load failed and never set it.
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
                // isRetry decides which widget learns of the failure: the full error view or the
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
        // With mPage 4 and mTotalPage 5, mPage becomes 5 and page 5 is requested with the stored
        // cursor. With both at 5, no request is made and the footer shows no more data.
        if(mPage < mTotalPage){
            // Raised before the request; the error handler subtracts one, so a retry asks for the
            // same page.
            mPage = mPage + 1;
            questionLoader.getQuestionList(mPage,cursor).subscribe(new Action1<QuestionListBean>() {
                @Override
                public void call(QuestionListBean questionListBean) {
                    // Appends rows, then overwrites the counters and cursor with the server's
                    // values.
                    adapter.setLoadMoreData(questionListBean.getList());
                    mPage = Integer.parseInt(questionListBean.getPage());
                    mTotalPage = Integer.parseInt(questionListBean.getTotalpage());
                    cursor = questionListBean.getCursor();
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
        }else{
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the ask screen. Its serialized question is placed first in a new list,
        // followed by the current rows, and that list replaces the adapter data.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            QuestionListBean.QuestionBean questionBean = (QuestionListBean.QuestionBean) data.getSerializableExtra("question_bean");
            List<QuestionListBean.QuestionBean> beanList = new ArrayList<QuestionListBean.QuestionBean>();
            beanList.add(questionBean);
            beanList.addAll(adapter.getData());
            adapter.setNewData(beanList);
        }else if(requestCode == 2 && resultCode == Activity.RESULT_OK){
            String id = data.getStringExtra("id");
            String comment_num = data.getStringExtra("comment_num");
            //循环遍历适配器数据数据源,更改评论数据
            for(int i = 0; i < adapter.getData().size(); i++){
                QuestionListBean.QuestionBean questionBean = adapter.getData().get(i);
                // Only the first row with a matching id is updated. If no row matches, the data
                // stays unchanged, but the list is still redrawn below.
                if(questionBean.getId().equals(id)){
                    questionBean.setComment_nums(comment_num);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
