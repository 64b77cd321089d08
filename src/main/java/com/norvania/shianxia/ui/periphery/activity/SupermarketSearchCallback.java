package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.periphery.SuperMarketSearchListBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles one page of supermarket search results. When isRefresh is true (pull-to-refresh), the
 * list footer is completed; when false, the loading dialog is dismissed.
 */
class SupermarketSearchCallback extends ResultCallback<SuperMarketSearchListBean> {

  final PeripherySearchActivity activity;
  final boolean isRefresh;

  SupermarketSearchCallback(PeripherySearchActivity activity, boolean isRefresh) {
    this.activity = activity;
    this.isRefresh = isRefresh;
  }

  @Override
  public void onSuccess(Call call, Response response, SuperMarketSearchListBean responseJson) {
    if(isRefresh) {
      activity.resultList.loadMoreComplete();
    }else {
      LoadingDialog.dismiss();
    }

    // The adapter is attached on the first response only.
    if(activity.resultList.getAdapter() == null) {
      activity.resultList.setAdapter(activity.adapter);
    }

    // An empty result of a new search switches to the empty state; an empty pull-to-refresh
    // result (isRefresh true) keeps the rows already appended.
    if(responseJson.getData().size() != 0) {
      activity.loadingLayout.showContent();
      activity.adapter.addData(responseJson.getData());
    } else if(!isRefresh) {
      activity.loadingLayout.showEmpty();
    }
    // page counts the POI pages of load-more (searchPois advances it before each query), so it is
    // reset to 0 after every successful search and load-more starts again at POI page 1.
    activity.page = 0;
  }

  @Override
  public void onFailure(Call call, Exception error) {
    if(isRefresh) {
      activity.resultList.loadMoreFailed();
    }else {
      LoadingDialog.dismiss();
    }
    activity.loadingLayout.showEmpty();
  }
}
