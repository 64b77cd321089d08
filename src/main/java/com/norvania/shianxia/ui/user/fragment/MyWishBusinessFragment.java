/*
 * Shows one type of the user's wish list, fetched with UserApi.getWishList, in a LoadingLayout
 * around a pull-to-refresh RecyclerView. initData reads the type from the fragment arguments, and
 * every request sends it: the first page, reloads and load-more. Retry and pull-down go through
 * loadPage and load-more through loadNextPage. The callbacks write results back into page,
 * totalPages, cursor and adapter. initView has to run before initData and initData before
 * initListener, since each uses objects the earlier step creates.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.ui.user.activity.MyWishActivity;
import app.mine.adapter.MyWishAdapter;
import app.network.api.UserApi;

public class MyWishBusinessFragment extends BaseFragment {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;

    MyWishAdapter adapter;

    private UserApi loader;
    /**
     * page and totalPages start at 0, so load-more before any response shows no more data.
     */
    int page;
    int totalPages;
    /**
     * Wish category taken from the "type" argument. It is null when the Bundle has no such key.
     */
    private String type;
    /**
     * Cursor for load-more. The page-1 requests send "".
     */
    String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_wish;
    }

    @Override
    public void initListener(View view) {
        loadingLayout.setOnRetryClickListener(new WishBusinessRetryClickListener(this));
        recyclerView.setOnLoadListener(new WishBusinessRefreshListener(this));
        adapter.setOnItemClickListener(new WishBusinessItemClickListener(this));
    }

    @Override
    public void initView(View view) {
        /**
         * 设置LoadingLayout
         */
        loadingLayout = ((LoadingLayout) view.findViewById(R.id.my_wish_loading_layout));
        /**
         * 初始化RecyclerView
         */
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.my_wish_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));  //设置LayoutManager
        recyclerView.setPullRefreshEnabled(true);  //设置下拉刷新
        recyclerView.setLoadMoreEnabled(true);
        // Passes MyWishActivity's name, the same value MyWishFoodFragment passes.
        recyclerView.setRefreshTimeVisible(MyWishActivity.class.getSimpleName());
    }

    /**
     * Raises page and requests it while page < totalPages. With page 1 and totalPages 3 it asks
     * for page 2, together with the stored cursor and type.
     */
    final void loadNextPage() {
        if (page < totalPages) {
            page++;

            loader.getWishList(page,cursor, type).subscribe(new WishBusinessAppendSuccessAction(this), new WishBusinessFailureAction(this));

        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() returns null when no arguments were set. The fragment therefore has to be
        // created with a Bundle, or getString throws a NullPointerException.
        Bundle data = getArguments();
        type = data.getString("type");
        /**
         * 设置Adapter
         */
        adapter = new MyWishAdapter();
        recyclerView.setAdapter(adapter);

        loader = new UserApi();

        loader.getWishList(1,"", type).subscribe(new WishBusinessFirstPageSuccessAction(this), new WishBusinessFirstPageErrorAction(this));

    }

    /**
     * Reloads page 1 of the same type with an empty cursor. isRetry goes to both callbacks
     * unchanged.
     */
    void loadPage(boolean isRetry) {
        loader.getWishList(1,"", type).subscribe(new WishBusinessLoadSuccessAction(this, isRetry), new WishBusinessLoadErrorAction(this, isRetry));
    }
}
