/*
 * Shows one food inspection result in a list and lets the user share it. The data comes from one
 * of two places: a serialized bean passed in, or a food name and company name that are posted to
 * the info endpoint. Either way it then checks the like state for the same name pair and requests
 * location permission. foodName and companyName are shared state: initData fills them, and share()
 * reuses them.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.widget.share.ShareDialog;
import app.image.upload.LocationHelper;
import com.norvania.shianxia.model.loader.FoodLoader;
import app.util.LogUtils;
import app.util.analytics.AnalyticsUtils;
import app.food.check.detail.FoodResultAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*食品信息查询结果*/
public class FoodCheckResultActivity extends BaseActivity {
    LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    FoodResultAdapter adapter;
    FoodCheckResultBean resultBean;
    /**
     * Both start empty. If the intent carries neither extra, these empty strings are what reach
     * isLike and the share URL.
     */
    String foodName = "", companyName = "";

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.food_fetch_result_loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.food_fetch_result_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initHeader() {
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.food_fetch_result_header);
        headWidget.setTitle("查询结果");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headWidget.setRightImage(R.mipmap.icon_more_button);
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headWidget.setLeftLayoutClickListener(new FoodCheckResultBackClick(this));
        headWidget.setRightImageClickListener(new FoodCheckResultRetryClick(this));
    }

    final void share() {
        AnalyticsUtils.trackEvent(getApplicationContext(), "SharingProblem");
        UGCShareData shareData = new UGCShareData();
        shareData.setTitle("大家快来看");
        // The barcode falls back to an empty string when there is no bean or no ext bean. The food
        // and company names are URL-encoded so that they fit in the query string.
        String url = "https://www.share-host.example/h5#/food_share?barcode=" + (resultBean != null && resultBean.getExtBean() != null ? resultBean.getExtBean().getBarcode() : "") + "&foodName=" + Uri.encode(foodName) + "&companyName=" + Uri.encode(companyName);
        LogUtils.log("share food url: " + url);
        shareData.setUrl(url);
        shareData.setDes(foodName + "的抽检情况");
        shareData.setImgUrl("https://www.share-host.example/download/app/ios_icon.png");

        // shareData goes to the panel listener, which receives the user's choice from the share
        // dialog.
        new ShareDialog(this, new UgcSharePanelListener(this, shareData)).show();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AnalyticsUtils.trackEvent(getApplicationContext(), "FoodDetails");
        FoodLoader foodApi = new FoodLoader();
        adapter = new FoodResultAdapter();
        recyclerView.setAdapter(adapter);
        List<FoodCheckResultBean> beans = new ArrayList<>();
        // A passed-in bean takes priority over a passed-in name. The content is shown at once
        // because the bean is already complete.
        if (getIntent().hasExtra("result_bean")) {
            loadingLayout.showContent();
            resultBean = (FoodCheckResultBean) getIntent().getSerializableExtra("result_bean");
            beans.add(resultBean);
            // The adapter receives a one-element list holding the passed bean before any network
            // reply arrives.
            adapter.setData(beans);
            // With no result section, the info request is skipped, and foodName and companyName
            // stay empty for the like check and sharing.
            if (resultBean.getResult() != null) {
                HashMap<String, String> params = new HashMap<>();
                foodName = resultBean.getResult().getProductName();
                companyName = resultBean.getResult().getPartyContactName();
                params.put("food_name", foodName);
                params.put("companyName", companyName);
                OkHttpManager.getInstance().post("http://www.data-service.example/api/food/info", params, new FoodCheckResultInfoCallback(this));
            }
        } else if (getIntent().hasExtra("food_name")) {
            // An empty bean is created so that resultBean is not null on this path. The beans list
            // goes to the callback instead of the adapter.
            resultBean = new FoodCheckResultBean();
            foodName = getIntent().getStringExtra("food_name");
            companyName = getIntent().getStringExtra("companyName");
            HashMap<String, String> params = new HashMap<>();
            params.put("food_name", foodName);
            params.put("companyName", companyName);
            OkHttpManager.getInstance().post("http://www.data-service.example/api/food/info", params, new FoodCheckResultAddCallback(this, beans));
        }

        // This runs on every path, using whatever foodName and companyName were set above. Errors
        // go to FoodCheckResultErrorAction.
        foodApi.isLike(foodName, companyName).subscribe(new FoodIsLikeCallback(this), new FoodCheckResultErrorAction(this));
        // The result of the permission request is handled by LocationPermissionAction.
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new LocationPermissionAction(this));
    }

    /**
     * Starts a one-time location lookup. The position is delivered to LocationRecommendListener,
     * which holds a reference back to this activity.
     */
    final void fetchOnlineInfo() {
        // 定位
        LocationHelper.getInstance().locate(new LocationRecommendListener(FoodCheckResultActivity.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_check_result;
    }
}
