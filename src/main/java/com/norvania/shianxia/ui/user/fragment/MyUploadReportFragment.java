/*
 * Lists the user's uploaded reports from UserApi.getMyReports in a LoadingLayout around a
 * pull-to-refresh RecyclerView. initData requests page 1, and MyUploadReportInitialLoadAction or
 * MyUploadReportInitialErrorAction then picks the content, empty or error view. Retry and
 * pull-down go through loadPage, load-more goes through loadNextPage, and tapping an item opens
 * the report's detail screen. The callbacks update the package-visible page, totalPages, cursor
 * and adapter, and the order initView, initData, initListener is required.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import app.mine.adapter.UploadReportListAdapter;
import app.network.api.UserApi;
import app.ui.decoration.LastItemSpacingDecoration;
import app.util.DensityUtils;

/**
 * 我上传的报告
 */
public class MyUploadReportFragment extends BaseFragment {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;

    UploadReportListAdapter adapter;

    private UserApi loader;
    /**
     * Last page requested. It is 0 until MyUploadReportInitialLoadAction or
     * MyUploadReportPageAction sets it to 1.
     */
    int page;
    int totalPages;
    /**
     * Cursor from the latest response, used only by load-more.
     */
    String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_upload_report;
    }

    @Override
    public void initListener(View view) {
        loadingLayout.setOnRetryClickListener(new MyUploadReportRetryClick(this));
        recyclerView.setOnLoadListener(new MyUploadReportLoadListener(this));
        adapter.setOnItemClickListener(new MyUploadReportItemClick(this));
    }

    @Override
    public void initView(View view) {
        /**
         * 设置LoadingLayout
         */
        loadingLayout = ((LoadingLayout) view.findViewById(R.id.my_upload_report_loading_layout));
        /**
         * 初始化RecyclerView
         */
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.my_upload_report_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));  //设置LayoutManager
        recyclerView.addItemDecoration(new LastItemSpacingDecoration(DensityUtils.dpToPx(1)));  //设置分割线
        recyclerView.setPullRefreshEnabled(true);  //设置下拉刷新
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(MyUploadReportFragment.class.getSimpleName());
    }

    /**
     * While page < totalPages it raises page and requests that page. Example: page 2 and
     * totalPages 2 send no request and the list shows no more data.
     */
    final void loadNextPage() {
        if (page < totalPages) {
            page++;

            loader.getMyReports(page,cursor).subscribe(new UploadReportAppendSuccessAction(this), new UploadReportFailureAction(this));

        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        /**
         * 设置Adapter
         */
        adapter = new UploadReportListAdapter();
        recyclerView.setAdapter(adapter);

        loader = new UserApi();

        loader.getMyReports(1,"").subscribe(new MyUploadReportInitialLoadAction(this), new MyUploadReportInitialErrorAction(this));

    }

    void loadPage(boolean isRetry) {
        // MyUploadReportPageAction replaces the list and resets paging on success. isRetry reaches
        // both callbacks.
        loader.getMyReports(1,"").subscribe(new MyUploadReportPageAction(this, isRetry), new UploadReportErrorAction(this, isRetry));
    }
}
