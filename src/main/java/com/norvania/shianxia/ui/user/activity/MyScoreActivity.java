/*
 * Shows the user's score history in a paged, pull-to-refresh list, and the header's right icon
 * opens the score rules screen. The starting total arrives as the "score" int extra. initData
 * loads page 1 with an empty filter, and retry and refresh reload page 1 through handlers that are
 * told whether this is a first load. Load-more asks for the next page with the current filter.
 * addCheckInScore books a check-in reward: it raises the running total, writes it to the account
 * held by AccountManager, and inserts a new row under the list's header item.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyScoreListBean;
import com.norvania.shianxia.model.domain.MyScoreUserCheckInBean;
import app.util.NumberUtil;
import app.network.api.UserApi;
import app.image.upload.AccountManager;
import app.mine.adapter.MyScoreAdapter;

public class MyScoreActivity extends BaseActivity {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;

    MyScoreAdapter adapter;

    /**
     * Sent only with later pages, since page 1 always goes out with "". It starts as "" and is not
     * changed in this class.
     */
    String filter = "";
    /**
     * The running total. It starts from the "score" extra, or 0 if that extra is absent, and grows
     * in addCheckInScore.
     */
    int score;
    int pageIndex;
    int pageCount;

    private UserApi api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_score;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.my_score_header);
        headWidget.setTitle("积分详情");
        headWidget.setRightImage(R.mipmap.icon_score_help);
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        headWidget.setLeftLayoutClickListener(listener);
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyScoreActivity.this, MyScoreHelpActivity.class);
                startActivity(intent);
            }
        };
        headWidget.setRightImageClickListener(rightListener);
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.my_score_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.my_score_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(MyScoreActivity.class.getSimpleName());
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new LoadingLayout.OnRetryClickListener() {
            @Override
            public void onRetry() {
                loadFirstPage(true);
            }
        });

        recyclerView.setOnLoadListener(new PullToRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                loadFirstPage(false);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        score = getIntent().getIntExtra("score", 0);
        adapter = new MyScoreAdapter(this);
        recyclerView.setAdapter(adapter);
        api = new UserApi();
        // The opening load uses handlers separate from the ones loadFirstPage uses, and passes no
        // first flag.
        api.getScoreList(1, "").subscribe(new MyScoreLoadAction(this), new MyScoreRefreshErrorSubscriber(this));
    }

    void loadFirstPage(final boolean first) {
        api.getScoreList(1, "").subscribe(new MyScoreLoadSuccessListener(this,first),
                new MyScoreLoadErrorListener(this,first));
    }

    final void loadNextPage() {
        // Example: with pageIndex 1 and pageCount 2, this requests page 2 with the filter. The
        // next call finds 2 < 2 false and marks the list as having no more data.
        if (pageIndex < pageCount) {
            pageIndex++;
            api.getScoreList(pageIndex, filter).subscribe(new MyScoreRefreshSuccessListener(this), new MyScoreErrorSubscriber(this));
        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    public void addCheckInScore(MyScoreUserCheckInBean bean) {
        // Example: a total of 120 and a reward score of "5" give 125. That value is stored on the
        // account and in the header item, and the new row shows 5.
        score += NumberUtil.parseInt(bean.getEncourage().getScore());
        AccountManager.getInstance().getAccountInfo().setScore(score);
        MyScoreListBean.ListBean item = new MyScoreListBean.ListBean();
        item.setMsg(bean.getEncourage().getMsg());
        item.setScore(NumberUtil.parseInt(bean.getEncourage().getScore()));
        // The create time is written as whole seconds since the epoch, as a string.
        item.setCreate_time(String.valueOf(System.currentTimeMillis() / 1000));
        // the first item is the header holding the total score
        if (adapter.getItemCount() > 0) {
            ((MyScoreListBean.HeaderBean) adapter.getDataList().get(0)).setScore(score);
            // Index 1 puts the new row just under the header, as the newest record.
            adapter.getDataList().add(1, item);
            adapter.notifyDataSetChanged();
        }
    }


}
