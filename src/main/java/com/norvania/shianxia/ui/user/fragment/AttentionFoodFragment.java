/*
 * Shows the foods the user follows, fetched through UserApi.getFoodLikes into a pull-to-refresh
 * RecyclerView wrapped in a LoadingLayout. initData sets the adapter and requests page 1 with an
 * empty cursor. The retry listener, item-click listener and load listener wired in initListener
 * lead back to loadPage or loadNextPage. The callback objects are given this fragment and share
 * its package-visible page, totalPages, cursor and adapter fields.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import app.mine.adapter.AttentionFoodAdapter;
import app.network.api.UserApi;
import app.ui.decoration.LastItemSpacingDecoration;
import app.util.DensityUtils;

public class AttentionFoodFragment extends BaseFragment {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;

    AttentionFoodAdapter adapter;

    private UserApi loader;
    /**
     * Last page requested. Like totalPages it is 0 until a response callback sets it.
     */
    int page;
    int totalPages;
    /**
     * Paging cursor for load-more requests. Page-1 requests ignore it and send "".
     */
    String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_food;
    }

    @Override
    public void initListener(View view) {
        loadingLayout.setOnRetryClickListener(new AttentionFoodRetryClickListener(this));
        adapter.setOnItemClickListener(new AttentionFoodItemClickListener(this));
        recyclerView.setOnLoadListener(new AttentionFoodRefreshListener(this));
    }

    @Override
    public void initView(View view) {
        /**
         * 设置LoadingLayout
         */
        loadingLayout = ((LoadingLayout) view.findViewById(R.id.attention_food_loading_layout));
        /**
         * 初始化RecyclerView
         */
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.attention_food_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));  //设置LayoutManager
        recyclerView.addItemDecoration(new LastItemSpacingDecoration(DensityUtils.dpToPx(1)));  //设置分割线
        recyclerView.setPullRefreshEnabled(true);  //设置下拉刷新
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(AttentionFoodFragment.class.getSimpleName());
    }

    /**
     * Example: page 1 and totalPages 4 make this request page 2. When page has reached totalPages,
     * or both are still 0, nothing is requested and the list shows no more data.
     */
    final void loadNextPage() {
        if (page < totalPages) {
            page++;

            loader.getFoodLikes(page, cursor).subscribe(new AttentionFoodAppendSuccessAction(this), new AttentionFoodFailureAction(this));

        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        /**
         * 设置Adapter
         */
        adapter = new AttentionFoodAdapter();
        // Depends on recyclerView, which initView looks up.
        recyclerView.setAdapter(adapter);

        loader = new UserApi();

        loader.getFoodLikes(1, "").subscribe(new AttentionFoodFirstPageSuccessAction(this), new AttentionFoodFirstPageErrorAction(this));

    }

    /**
     * Always starts again from page 1 with an empty cursor. The isRetry flag goes to both
     * callbacks unchanged.
     */
    void loadPage(boolean isRetry) {
        loader.getFoodLikes(1,"").subscribe(new AttentionFoodLoadSuccessAction(this, isRetry), new AttentionFoodLoadErrorAction(this, isRetry));
    }
}
