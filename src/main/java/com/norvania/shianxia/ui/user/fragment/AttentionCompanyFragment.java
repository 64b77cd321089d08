/*
 * Shows the companies the user follows, fetched page by page with UserApi.getMyCompanyLikes,
 * inside a LoadingLayout that wraps a pull-to-refresh RecyclerView. initView finds the views,
 * initData creates the adapter and asks for page 1 with an empty cursor, and initListener connects
 * the retry, item-click and load listeners, which call back into loadPage and loadNextPage. Every
 * callback object gets this fragment, so the package-visible fields page, totalPages, cursor and
 * adapter are the paging state they share.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import app.mine.adapter.AttentionCompanyAdapter;
import app.network.api.UserApi;
import app.ui.decoration.LastItemSpacingDecoration;
import app.util.DensityUtils;

//关注的公司
public class AttentionCompanyFragment extends BaseFragment {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;

    AttentionCompanyAdapter adapter;

    private UserApi loader;
    /**
     * page and totalPages both start at 0, so a load-more that arrives before any response has set
     * them goes straight to setNoMoreData.
     */
    int page;
    int totalPages;
    /**
     * Sent with the page number on load-more. The first-page request and loadPage always send ""
     * instead.
     */
    String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_company;
    }

    @Override
    public void initListener(View view) {
        loadingLayout.setOnRetryClickListener(new AttentionCompanyRetryClickListener(this));
        adapter.setOnItemClickListener(new AttentionCompanyItemClickListener(this));
        recyclerView.setOnLoadListener(new AttentionCompanyRefreshListener(this));
    }

    @Override
    public void initView(View view) {
        /**
         * 设置LoadingLayout
         */
        loadingLayout = ((LoadingLayout) view.findViewById(R.id.attention_company_loading_layout));
        /**
         * 初始化RecyclerView
         */
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.attention_company_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));  //设置LayoutManager
        recyclerView.addItemDecoration(new LastItemSpacingDecoration(DensityUtils.dpToPx(1)));  //设置分割线
        recyclerView.setPullRefreshEnabled(true);  //设置下拉刷新
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(AttentionCompanyFragment.class.getSimpleName());
    }

    /**
     * Asks for the next page only while page < totalPages. With page 2 of 3 it raises page to 3
     * and requests it. With page 3 of 3 it only marks the list as having no more data. page is
     * raised before the request, so while the request runs it holds the page being loaded.
     */
    final void loadNextPage() {
        if (page < totalPages) {
            page++;

            loader.getMyCompanyLikes(page, cursor).subscribe(new AttentionCompanyAppendSuccessAction(this), new AttentionCompanyFailureAction(this));

        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        /**
         * 设置Adapter
         */
        adapter = new AttentionCompanyAdapter();
        // recyclerView comes from initView, so initView has to run before this method.
        recyclerView.setAdapter(adapter);

        loader = new UserApi();

        loader.getMyCompanyLikes(1,"").subscribe(new AttentionCompanyFirstPageSuccessAction(this), new AttentionCompanyFirstPageErrorAction(this));

    }

    /**
     * Reloads page 1 with an empty cursor. isRetry is passed unchanged to both the success
     * callback and the error callback.
     */
    void loadPage(boolean isRetry) {
        loader.getMyCompanyLikes(1,"").subscribe(new AttentionCompanyLoadSuccessAction(this, isRetry), new AttentionCompanyLoadErrorAction(this, isRetry));
    }
}
