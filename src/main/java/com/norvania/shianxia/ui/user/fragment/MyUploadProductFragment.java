/*
 * Shows the user's uploaded products from SuperMarketApi.getMyProducts in a LoadingLayout around a
 * pull-to-refresh RecyclerView. initData requests page 1, and MyUploadProductInitialLoadAction or
 * MyUploadProductInitialErrorAction then shows content, the empty view or the error view. The
 * retry button and pull-down refresh reload through loadPage, and load-more goes through
 * loadNextPage. The callbacks write back into the package-visible page, totalPages, cursor and
 * adapter. The order initView, initData, initListener is required, because each step uses objects
 * created by the step before it.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import app.mine.adapter.UploadProductListAdapter;
import app.network.api.SuperMarketApi;
import app.ui.decoration.LastItemSpacingDecoration;
import app.util.DensityUtils;

/**
 * 我上传的产品
 */
public class MyUploadProductFragment extends BaseFragment {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;

    UploadProductListAdapter adapter;

    private SuperMarketApi loader;
    /**
     * Count of pages loaded. It is 0 until the first success sets it to 1.
     */
    int page;
    int totalPages;
    /**
     * Cursor from the latest response, sent with the next load-more. Reloads of page 1 send "".
     */
    String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_upload_product;
    }

    @Override
    public void initListener(View view) {
        loadingLayout.setOnRetryClickListener(new MyUploadProductRetryClick(this));
        recyclerView.setOnLoadListener(new MyUploadProductLoadListener(this));
    }

    /**
     * Requests page+1 only while page < totalPages. With page 1 and totalPages 1 nothing is sent
     * and the list shows no more data. Before the first response both values are 0, which has the
     * same effect.
     */
    final void loadNextPage() {
        if (page < totalPages) {
            page++;

            loader.getMyProducts(page, cursor).subscribe(new MyUploadProductLoadMoreAction(this), new MyUploadProductLoadMoreErrorAction(this));

        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void initView(View view) {
        /**
         * 设置LoadingLayout
         */
        loadingLayout = ((LoadingLayout) view.findViewById(R.id.my_upload_product_loading_layout));
        /**
         * 初始化RecyclerView
         */
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.my_upload_product_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));  //设置LayoutManager
        recyclerView.addItemDecoration(new LastItemSpacingDecoration(DensityUtils.dpToPx(1)));  //设置分割线
        recyclerView.setPullRefreshEnabled(true);  //设置下拉刷新
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(MyUploadReportFragment.class.getSimpleName());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        /**
         * 设置Adapter
         */
        adapter = new UploadProductListAdapter();
        // recyclerView is null until initView has run.
        recyclerView.setAdapter(adapter);

        loader = new SuperMarketApi();

        loader.getMyProducts(1, "").subscribe(new MyUploadProductInitialLoadAction(this), new MyUploadProductInitialErrorAction(this));

    }

    /**
     * On success, MyUploadProductPageAction uses isRetry to decide whether to update the loading
     * layout or end the pull-refresh indicator.
     */
    void loadPage(boolean isRetry) {
        loader.getMyProducts(1, "").subscribe(new MyUploadProductPageAction(this, isRetry), new MyUploadProductPageErrorAction(this, isRetry));
    }
}
