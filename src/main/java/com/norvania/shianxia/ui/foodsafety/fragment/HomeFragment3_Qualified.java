/*
 * Loads and shows the list of qualified foods. getQualifiedFood sends type, city, sort and a fixed
 * food_quality of "1" to the home test list endpoint, and switches the LoadingLayout between
 * loading, content, empty and error. The last arguments are kept so the retry button repeats the
 * same query. The parent fragment also calls getQualifiedFood directly when filters or sort
 * change. Tapping a row opens the check result screen for that food and company.
 */
package com.norvania.shianxia.ui.foodsafety.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.net.okhttp.OkHttpCallBack;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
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

/**
 * 用途：食安侠二级 界面
 */
public class HomeFragment3_Qualified extends BaseFragment {
    private PullToRefreshRecyclerView recyclerView;
    private HomeFoodSafetyRvAdapter adapter;
    private LoadingLayout loadingLayout;
    /**
     * The defaults match the first load in initData, so a retry before any filter is chosen
     * repeats that unfiltered request.
     */
    private String lastTypeName = "", lastCity = "", lastSort = "desc";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_3_qualified;
    }

    @Override
    public void initView(View view) {
        loadingLayout = (LoadingLayout) view.findViewById(R.id.qualified_loading_layout);

        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.qualified_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HomeActivityDecoration(0));
        // With pull-to-refresh and load-more both off, each request replaces the whole list and
        // there is no paging.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void initData(Bundle bundle) {
        adapter = new HomeFoodSafetyRvAdapter();
        recyclerView.setAdapter(adapter);

        // Empty type and city are sent as empty parameters, not left out.
        getQualifiedFood("", "", "desc");
    }

    @Override
    public void initListener(View view) {
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the parameters saved by the most recent getQualifiedFood call, whether
                // it came from this fragment or from the parent.
                getQualifiedFood(lastTypeName, lastCity, lastSort);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent = new Intent(getActivity(), FoodCheckResultActivity.class);
                // The row is read from the adapter's current data, so the position refers to the
                // list that setNewData last supplied.
                intent.putExtra("food_name", adapter.getData().get(position).getFood_name());
                intent.putExtra("companyName", adapter.getData().get(position).getCompany_name());
                startActivity(intent);

            }
        });
    }

    public void getQualifiedFood(String typeName, String city, String sort) {
        // The values are saved before the request is sent, so a failed load can be retried with
        // the same values.
        lastTypeName = typeName;
        lastCity = city;
        lastSort = sort;
        loadingLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type_name", typeName);
        params.put("city", city);
        params.put("sort", sort);
        params.put("food_quality", "1");
        OkHttpManager.getInstance().getRequest("http://www.backend.example/api/food/home_test_list", params, new OkHttpCallBack<FoodQualifiedListBean>() {

            @Override
            public void onSuccess(Call call, Response response, FoodQualifiedListBean foodQualifiedListBean) {
                // An empty row list shows the empty view without clearing the adapter, so the old
                // rows remain in it but are hidden.
                if (foodQualifiedListBean.getRows().size() > 0){
                    loadingLayout.showContent();
                    adapter.setNewData(foodQualifiedListBean.getRows());
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Also dismisses the shared LoadingDialog. The list area then shows the error
                // view, whose retry button calls getQualifiedFood again.
                LoadingDialog.dismiss();
                loadingLayout.showError();
            }
        });
    }
}
