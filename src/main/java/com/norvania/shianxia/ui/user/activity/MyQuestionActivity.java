/*
 * Lists the current user's questions with pull-to-refresh and load-more through
 * UserApi.getMyQuestions, and keeps the shown items in step with changes made on other screens.
 * Page 1 goes out as index 1 with an empty cursor, and later pages use pageIndex and cursor. Each
 * result goes to a callback object built with this activity. Comment counts and removals arrive
 * two ways: as an activity result for request code 2, and as EventDispatcher events. For the
 * events, the activity registers in initListener and unregisters in onDestroy. Both paths match
 * items by id and then notify the adapter.
 */
package com.norvania.shianxia.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;
import app.network.api.UserApi;
import app.image.upload.EventDispatcher;
import app.mine.adapter.QuestionAdapter;

import java.util.Iterator;

/**
 * Description :我的问题
 */

public class MyQuestionActivity extends BaseActivity implements EventDispatcher.EventListener {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;

    QuestionAdapter adapter;

    /**
     * cursor is only sent for later pages; the first page always goes out with an empty cursor.
     */
    String cursor = "";

    /**
     * Both start at 0 and are not assigned in this class. loadNextPage fetches only while
     * pageIndex is below pageCount.
     */
    int pageIndex;
    int pageCount;

    private UserApi api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    public void initHeader() {
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.my_question_header);
        headWidget.setTitle("我的问题");
        headWidget.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.my_question_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.my_question_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(MyQuestionActivity.class.getSimpleName());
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

        adapter.setOnItemClickListener(new MyQuestionItemClickListener(this));
        EventDispatcher.getInstance().addListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new QuestionAdapter();
        api = new UserApi();
        // The opening load uses its own success and error handlers, separate from the ones
        // loadFirstPage uses, and passes no first flag.
        api.getMyQuestions(1, "").subscribe(new MyQuestionListAction(this), new MyQuestionRefreshErrorHandler(this));
    }

    void loadFirstPage(final boolean first) {
        // Always page 1 with an empty cursor. first is true for retry and false for
        // pull-to-refresh, and is handed to both callbacks.
        api.getMyQuestions(1, "").subscribe(new MyQuestionFirstPageAction(this,first), new MyQuestionLoadErrorHandler(this,first));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 carries two outcomes. RESULT_OK with "id" and "comment_num" updates that
        // question's comment count, and result code 3 with "id" removes the question. Any other
        // result code changes nothing.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String id = data.getStringExtra("id");
                String comment_num = data.getStringExtra("comment_num");
                // A linear search that stops at the first matching id. The adapter is notified
                // even when nothing matched.
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    QuestionListBean.QuestionBean bean = adapter.getDataList().get(i);
                    if (bean.getId().equals(id)) {
                        bean.setComment_nums(comment_num);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (resultCode == 3) {
                // result code 3: remove the question with the returned id
                String id = data.getStringExtra("id");
                // Removing through the Iterator lets the item leave the list during the walk
                // without a ConcurrentModificationException. The loop breaks after the first
                // match, so at most one item with that id goes.
                Iterator<QuestionListBean.QuestionBean> it = adapter.getDataList().iterator();
                while (it.hasNext()) {
                    if (id.equals(it.next().getId())) {
                        it.remove();
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

    }

    /**
     * Same paging rule as the first page: the index advances before the request and stops at
     * pageCount. The current cursor is sent along.
     */
    final void loadNextPage() {
        // Example: with pageIndex 2 and pageCount 4, this requests page 3 with the current cursor.
        // Once pageIndex equals pageCount, the list is marked as having no more data and no
        // request is sent.
        if (pageIndex < pageCount) {
            pageIndex++;
            api.getMyQuestions(pageIndex, cursor)
                    .subscribe(new MyQuestionNextPageAction(this), new MyQuestionPageErrorHandler(this));
        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from the EventDispatcher singleton stops it from calling back into this
        // finished activity.
        EventDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onEventWithData(String tag, String data) {
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            QuestionListBean.QuestionBean bean = adapter.getDataList().get(i);
            if (bean.getId().equals(tag)) {
                bean.setComment_nums(data);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEvent(String tag) {
        // tag is the id of a question to drop. The adapter is notified only when an item was
        // actually removed.
        Iterator<QuestionListBean.QuestionBean> it = adapter.getDataList().iterator();
        while (it.hasNext()) {
            if (tag.equals(it.next().getId())) {
                it.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
