/*
 * Loads a list of food sampling rows from a backend list endpoint, always with food_quality "0",
 * and shows them in a linear RecyclerView inside a LoadingLayout that switches between loading,
 * content, empty and error states. initView finds and configures the views, initData creates the
 * adapter and sends the first request, and initListener wires retry and item clicks, so the
 * adapter must exist before initListener runs. getUnQualifiedFood saves its arguments in the last*
 * fields before sending, which lets the retry button repeat the same query. Tapping a row opens
 * FoodCheckResultActivity with that row's food and company names.
 */
package com.norvania.shianxia.ui.foodsafety.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.net.okhttp.OkHttpCallBack;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodQualifiedListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.foodsafety.activity.FoodCheckResultActivity;
import com.norvania.shianxia.ui.foodsafety.adapter.HomeFoodSafetyRvAdapter;
import com.norvania.shianxia.ui.main.decoration.HomeActivityDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment3_Unqualified extends BaseFragment {
    private LoadingLayout    loadingLayout;
    private PullToRefreshRecyclerView recyclerView;
    private HomeFoodSafetyRvAdapter adapter;
    /**
     * Arguments of the most recent getUnQualifiedFood call, read by the retry listener; the
     * initial values equal the arguments of the first load.
     */
    private String lastTypeName = "", lastCity = "", lastSort = "desc";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_3_unqualified;
    }

    @Override
    public void initView(View rootView) {
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.unqualified_loading_layout);
        recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.unqualified_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        HomeActivityDecoration decoration = new HomeActivityDecoration(0);
        recyclerView.addItemDecoration(decoration);
        // With pull-to-refresh and load-more both off, the list changes only through
        // getUnQualifiedFood.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new HomeFoodSafetyRvAdapter();
        recyclerView.setAdapter(adapter);

        // The first load sends an empty type and city with a descending sort. Retry repeats the
        // last arguments.
        getUnQualifiedFood("", "", "desc");
    }

    @Override
    public void initListener(View rootView) {
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUnQualifiedFood(lastTypeName, lastCity, lastSort);
            }
        });
        // Needs the adapter that initData creates; registered before initData has run, this line
        // would throw a NullPointerException.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), FoodCheckResultActivity.class);
                // Both extras are read from the same row, the one at the tapped position in the
                // adapter's data list.
                intent.putExtra("food_name", adapter.getData().get(position).getFood_name());
                intent.putExtra("companyName", adapter.getData().get(position).getCompany_name());
                startActivity(intent);
            }
        });
    }

    /**
     * Arguments are saved before the request goes out, so a retry after a failure repeats the
     * failed query rather than an older one.
     */
    public void getUnQualifiedFood(String typeName, String city, String sort) {
        lastTypeName = typeName;
        lastCity = city;
        lastSort = sort;
        loadingLayout.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("type_name", typeName);
        params.put("city", city);
        params.put("sort", sort);
        params.put("food_quality", "0");
        OkHttpManager.getInstance().getRequest("http://www.backend.example/api/food/home_test_list", params, new OkHttpCallBack<FoodQualifiedListBean>() {
            @Override
            public void onSuccess(Call call, Response response, FoodQualifiedListBean result) {
                // A non-empty row list shows content and hands the rows to the adapter; an empty
                // list shows the empty state and does not touch the adapter.
                if (result.getRows().size() > 0) {
                    loadingLayout.showContent();
                    adapter.setNewData(result.getRows());
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // The error state's retry button calls back into getUnQualifiedFood with the saved
                // arguments.
                loadingLayout.showError();
            }
        });
    }
}
