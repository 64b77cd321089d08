/*
 * Shows one supermarket, identified by the name, province and address extras, and lets the user
 * collect it, score it and page through its products. initData builds marketKey from those extras
 * and starts the collected check, the details post and a location request. The SuperMarketApi
 * calls report back through small Action1 and ThrowableAction1 classes in this package. Those
 * classes write into this activity's package-private fields and views, which is why those members
 * are not private.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.upload.LocationHelper;
import app.network.api.SuperMarketApi;
import app.periphery.adapter.SuperMarketDetailAdapter;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;

import java.util.HashMap;
import java.util.Map;

public class SuperMarketDetailActivity extends BaseActivity {

  String supermarket;
  private String province;
  String address;

  /**
   * Set by the collect and uncollect success actions together with the icon and label.
   */
  boolean collected;

  /**
   * Name, province and address joined by underscores; every SuperMarketApi call here uses it as
   * the supermarket's key.
   */
  private String marketKey;

  /**
   * Filled by LocationChangeListener and sent with addCollect, as 0.0 if no fix has arrived.
   */
  double longitude, latitude;

  private SuperMarketApi service;

  SuperMarketDetailAdapter adapter;
  private TextView titleView;
  LoadingLayout loadingLayout;
  PullToRefreshRecyclerView recyclerView;

  ImageView collectIcon;
  TextView collectLabel;

  /**
   * page starts at 0, and loadMore increments it before requesting, so the first product request
   * asks for page 1.
   */
  int page;
  int total;
  int pageSize;

  @Override
  public int getLayoutId() {
    return R.layout.activity_periphery_super_market;
  }

  @Override
  public void initView() {
    loadingLayout = findViewById(R.id.super_market_loading_layout);
    recyclerView = findViewById(R.id.super_market_recycler_view);
    recyclerView.setPullRefreshEnabled(false);
    recyclerView.setLoadMoreEnabled(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    titleView = findViewById(R.id.super_market_title);

    collectIcon = findViewById(R.id.iv_collect);
    collectLabel = findViewById(R.id.tv_collect);
  }

  @Override
  public void initListener() {
    loadingLayout.setOnRetryClickListener(new RetryClickListener(this));
    recyclerView.setOnLoadListener(new LoadMoreListener(this));
    findViewById(R.id.ll_collect_layout).setOnClickListener(new SuperMarketDetailCollectClickListener(this));
    findViewById(R.id.super_market_back).setOnClickListener(new SuperMarketDetailCloseClickListener(this));
  }

  @Override
  public void initData(Bundle bundle) {
    supermarket = getIntent().getStringExtra("supermarket");
    province = getIntent().getStringExtra("province");
    address = getIntent().getStringExtra("address");

    // Missing extras become "" so the concat chain below cannot hit null; for example, name "Mart"
    // with no province or address gives the key "Mart__".
    if(TextUtils.isEmpty(supermarket)) {
      supermarket = "";
    }
    if(TextUtils.isEmpty(province)) {
      province = "";
    }
    if(TextUtils.isEmpty(address)) {
      address = "";
    }

    // 超市标识：名称_省份_地址
    marketKey = supermarket.concat("_").concat(province).concat("_").concat(address);

    // titleView is assigned in initView, so this relies on initView having run before initData.
    titleView.setText(supermarket);

    adapter = new SuperMarketDetailAdapter(this, marketKey);
    service = new SuperMarketApi();

    loadDetail();
    loadMoreInfo();

    LocationHelper.getInstance().requestLocation(new LocationChangeListener(this));
  }

  private void loadDetail() {
    service.isCollected(marketKey).subscribe(new SuperMarketIsCollectConsumer(this),new LoadDetailErrorIgnoreHandler(this));
  }

  final void loadMoreInfo() {
    Map<String, String> params = new HashMap<>();
    params.put("supermarket", supermarket);
    params.put("province", province);

    // Only name and province are posted; the address is not part of this request.
    OkHttpManager.getInstance().post("http://www.foodsafechina.com/api/food/GetMoreInfo", params, new SuperMarketDetailLoadCallback(this));
  }

  final void loadScore() {
    service.getScore(marketKey).subscribe(new ScoreLoadSuccessAction(this), new ScoreErrorIgnoreHandler(this));
  }

  final void loadMore() {
    page++;
    // Passes a fixed 10 as the third argument; results go to SuperMarketProductListConsumer and
    // errors to SuperMarketDetailLoadErrorAction.
    service.getProductList(marketKey, page, 10, pageSize).subscribe(new SuperMarketProductListConsumer(this),new SuperMarketDetailLoadErrorAction(this));
  }

  final void addCollect() {
    LoadingDialog.show(this);
    // Coordinates are sent as decimal strings; for example, 113.26 becomes "113.26".
    service.addCollect(marketKey, supermarket, address, String.valueOf(longitude), String.valueOf(latitude))
        .subscribe(new CollectSuccessAction(this), new CollectErrorHandler(this));
  }

  final void cancelCollect() {
    LoadingDialog.show(this);
    service.deleteCollect(marketKey)
        .subscribe(new UncollectSuccessAction(this), new UncollectErrorHandler(this));
  }

  public void submitScore(float rating) {
    LoadingDialog.show(this);
    SuperMarketApi marketApi = new SuperMarketApi();
    // The rating is sent as text, so 4.5f becomes "4.5"; on success the score is reloaded.
    marketApi.addScore(marketKey, String.valueOf(rating)).subscribe(new SubmitScoreSuccessAction(this), new SubmitScoreErrorHandler(this));
  }
}
