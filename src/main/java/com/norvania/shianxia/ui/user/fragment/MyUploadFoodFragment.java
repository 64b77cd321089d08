/*
 * Lists the foods the user uploaded, using FoodLoader.getMyFoodList, in a LoadingLayout around a
 * pull-to-refresh RecyclerView. initData requests page 1. Pull-down refresh and the retry button
 * reload page 1 through loadPage, and scrolling to the end loads further pages through
 * loadNextPage. The callbacks get this fragment and update its package-visible page, totalPages,
 * cursor and adapter. On a failed load-more, MyUploadFoodLoadMoreErrorCallback moves page back by
 * one.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import app.mine.adapter.MyUploadFoodAdapter;
import com.norvania.shianxia.model.loader.FoodLoader;
import app.ui.decoration.LastItemSpacingDecoration;
import app.util.DensityUtils;

/**
 * 我上传的食品
 */
public class MyUploadFoodFragment extends BaseFragment {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;

    MyUploadFoodAdapter adapter;

    private FoodLoader loader;
    /**
     * Number of the last page requested. It starts at 0, as does totalPages.
     */
    int page;
    int totalPages;
    /**
     * Cursor for the next load-more request. Page-1 requests send "" instead.
     */
    String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_upload_food;
    }

    @Override
    public void initListener(View view) {
        loadingLayout.setOnRetryClickListener(new UploadFoodRetryClickListener(this));
        recyclerView.setOnLoadListener(new MyUploadFoodRefreshListener(this));
        adapter.setOnItemClickListener(new MyUploadFoodItemClickListener(this));
    }

    @Override
    public void initView(View view) {
        /**
         * 设置LoadingLayout
         */
        loadingLayout = ((LoadingLayout) view.findViewById(R.id.my_upload_food_loading_layout));
        /**
         * 初始化RecyclerView
         */
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.my_upload_food_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));  //设置LayoutManager
        recyclerView.addItemDecoration(new LastItemSpacingDecoration(DensityUtils.dpToPx(1)));  //设置分割线
        recyclerView.setPullRefreshEnabled(true);  //设置下拉刷新
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(MyUploadFoodFragment.class.getSimpleName());
    }

    /**
     * Raises page and requests it while page < totalPages. If the request fails,
     * MyUploadFoodLoadMoreErrorCallback lowers page again. Example: page goes from 2 to 3, the
     * call fails, page goes back to 2, and the next load-more asks for 3 again.
     */
    final void loadNextPage() {
        if (page < totalPages) {
            page++;

            loader.getMyFoodList(page,cursor).subscribe(new MyUploadFoodRefreshCallback(this), new MyUploadFoodLoadMoreErrorCallback(this));

        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        /**
         * 设置Adapter
         */
        adapter = new MyUploadFoodAdapter();
        recyclerView.setAdapter(adapter);

        loader = new FoodLoader();

        loader.getMyFoodList(1,"").subscribe(new UploadFoodFirstPageSuccessAction(this), new UploadFoodFirstPageErrorAction(this));

    }

    /**
     * Reload of page 1 with an empty cursor. isRetry is handed to both callbacks.
     */
    void loadPage(boolean isRetry) {
        loader.getMyFoodList(1,"").subscribe(new MyUploadFoodLoadCallback(this, isRetry), new MyUploadFoodErrorCallback(this, isRetry));
    }
}
