/*
 * Screen titled 我的回答 that lists the user's answers from UserApi in a pull-to-refresh list.
 * initData, loadMore and refresh page through it using page, totalPages and cursor. When a detail
 * screen started with request code 2 returns, the list is patched in place, so it stays current
 * without a reload. The recycler view comes from initView, which initData relies on. The adapter
 * is created and attached in initData, which initListener relies on.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyCommentBean;
import app.mine.adapter.CommentAdapter;
import app.network.api.UserApi;

import java.util.Iterator;

public class MyAnswerActivity extends BaseActivity {

    PullToRefreshRecyclerView recyclerView;
    LoadingLayout loadingLayout;

    CommentAdapter adapter;
    private UserApi api;

    int page;
    int totalPages;
    String cursor = "";

    final void loadMore() {
        // page advances before the request is sent, so the page requested is always the one after
        // the current value; once page reaches totalPages, no request is made.
        if (page < totalPages) {
            page++;
            api.getMyComments(page, cursor).subscribe(new MyAnswerFirstPageListener(this), new MyAnswerErrorSubscriber(this));
        } else {
            recyclerView.setNoMoreData(true);
        }
    }


    @Override
    public void initHeader() {
        HeadWidget widget = (HeadWidget) findViewById(R.id.my_comment_header);
        widget.setTitle("我的回答");
        widget.setLeftLayoutClickListener(new MyAnswerBackClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read extras from data, so a result with request code 2 and either of these
        // result codes must carry an Intent.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String questionId = data.getStringExtra("id");
                String commentNum = data.getStringExtra("comment_num");
                // Finds the first item whose question id matches and copies the returned comment
                // count into it; items without a question are skipped. The list is redrawn even
                // when nothing matched.
                for (int i=0;i<adapter.getData().size();i++){
                    MyCommentBean.ListBean bean = adapter.getData().get(i);
                    if (bean.getQuestion()!=null && bean.getQuestion().getId().equals(questionId)){
                        bean.getQuestion().setComment_nums(commentNum);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (resultCode == 3) {
                // the answer was removed: drop it from the list
                String commentId = data.getStringExtra("id");
                // An Iterator is used so the matched item can be removed during the loop, since
                // removing through the list inside a for-each loop would throw
                // ConcurrentModificationException. Only the first item with the returned id is
                // removed.
                Iterator<MyCommentBean.ListBean> iterator = adapter.getData().iterator();
                while (iterator.hasNext()) {
                    MyCommentBean.ListBean bean = iterator.next();
                    if (commentId.equals(bean.getId())) {
                        iterator.remove();
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.my_comment_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.my_comment_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(MyAnswerActivity.class.getSimpleName());
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new MyAnswerRefreshClickListener(this));
        recyclerView.setOnLoadListener(new MyAnswerPullListener(this));
        adapter.setOnItemClickListener(new MyAnswerItemClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
        api = new UserApi();
        api.getMyComments(1, "").subscribe(new MyAnswerRefreshSuccessListener(this), new MyAnswerRefreshErrorListener(this));

    }

    void refresh(final boolean isShowError) {
        api.getMyComments(1, "").subscribe(new MyAnswerLoadSuccessListener(this, isShowError), new MyAnswerLoadErrorListener(this, isShowError));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_answer;
    }
}
