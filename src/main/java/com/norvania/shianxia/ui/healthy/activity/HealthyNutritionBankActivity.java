/*
 * initView finds the loading layout, recycler view and search box, and initData creates the
 * AddMealAdapter and FoodLoader and calls loadBankData. initListener wires the loading layout,
 * adapter and search box. Because initListener dereferences adapter and searchEdit, initView and
 * initData must both run before it. initHeader sets the fixed title and a close listener.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthyFoodList;
import com.norvania.shianxia.model.loader.FoodLoader;
import app.healthy.adapter.AddMealAdapter;

/**
 * Screen that lists the food bank loaded through FoodLoader. The retry button, item clicks and
 * search typing each go to their own listener, which holds this activity.
 */
public class HealthyNutritionBankActivity extends BaseActivity {

    /**
     * Package-private, unlike the fields below, so other classes in this package can reach these
     * three fields.
     */
    LoadingLayout loadingLayout;
    /**
     * Never assigned in this class, so it remains null unless another class in the package sets
     * it.
     */
    HealthyFoodList foodList;
    AddMealAdapter adapter;
    private RecyclerView recyclerView;
    private EditText searchEdit;
    private FoodLoader bankPresenter;

    /**
     * Each call requests the food list again, with results going to NutritionBankLoadSubscriber
     * and errors to NutritionBankErrorHandler. bankPresenter is read here, so this must not run
     * before initData creates it.
     */
    final void loadBankData() {
        bankPresenter
                .getFoodList()
                .subscribe(
                        new NutritionBankLoadSubscriber(this),
                        new NutritionBankErrorHandler(this));
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new NutritionBankActionListener(this));
        adapter.setOnItemClickListener(new NutritionBankItemClickListener(this));
        searchEdit.addTextChangedListener(new NutritionBankSearchWatcher(this));

    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget header = (HeadWidget) findViewById(R.id.nutrition_bank_header);
        header.setTitle("食物营养库");
        header.setLeftLayoutClickListener(new NutritionBankCloseListener(this));
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.nutrition_bank_loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.nutrition_bank_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchEdit = (EditText) findViewById(R.id.nutrition_bank_edt_search);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new AddMealAdapter();
        recyclerView.setAdapter(adapter);

        bankPresenter = new FoodLoader();
        loadBankData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_nutrition_back;
    }


}
