/*
 * Shows one type of the user's wish list through UserApi.getWishList, using MyWishAltAdapter in a
 * pull-to-refresh RecyclerView inside a LoadingLayout. initData reads the type argument and
 * requests page 1. Later, retry and pull-down call loadPage and load-more calls loadNextPage,
 * always with the same type. The callback objects get this fragment and update its page,
 * totalPages, cursor and adapter. Because initData uses views from initView and creates the
 * adapter initListener uses, the three steps must run in that order.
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
import app.mine.adapter.MyWishAltAdapter;
import app.network.api.UserApi;

public class MyWishFoodFragment extends BaseFragment {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;

    MyWishAltAdapter adapter;

    private UserApi loader;
    /**
     * page and totalPages stay 0 until a response callback sets them.
     */
    int page;
    int totalPages;
    /**
     * Type read from the arguments and sent with every getWishList call.
     */
    private String type;
    /**
     * Paging cursor used only by load-more.
     */
    String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_wish;
    }

    @Override
    public void initListener(View view) {
        loadingLayout.setOnRetryClickListener(new WishFoodRetryClickListener(this));
        recyclerView.setOnLoadListener(new WishFoodRefreshListener(this));
        adapter.setOnItemClickListener(new WishFoodItemClickListener(this));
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
        // Same name as MyWishBusinessFragment passes.
        recyclerView.setRefreshTimeVisible(MyWishActivity.class.getSimpleName());
    }

    /**
     * Example: page 2 and totalPages 2 send no request and only mark no more data. With page 1 it
     * would request page 2.
     */
    final void loadNextPage() {
        if (page < totalPages) {
            page++;

            loader.getWishList(page,cursor, type).subscribe(new WishFoodAppendSuccessAction(this), new WishFoodFailureAction(this));

        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs an arguments Bundle. Without one, data is null and getString throws a
        // NullPointerException.
        Bundle data = getArguments();
        type = data.getString("type");
        /**
         * 设置Adapter
         */
        adapter = new MyWishAltAdapter();
        recyclerView.setAdapter(adapter);

        loader = new UserApi();

        loader.getWishList(1,"", type).subscribe(new WishFoodFirstPageSuccessAction(this), new WishFoodFirstPageErrorAction(this));

    }

    /**
     * Always starts again at page 1 with an empty cursor and the stored type.
     */
    void loadPage(boolean isRetry) {
        loader.getWishList(1,"", type).subscribe(new WishFoodLoadSuccessAction(this, isRetry), new WishFoodLoadErrorAction(this, isRetry));
    }
}
