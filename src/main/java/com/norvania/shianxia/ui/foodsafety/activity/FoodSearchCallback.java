/*
 * Applies a food search response to the search screen, switching its loading layout between the
 * empty and content states and filling the result list.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.model.domain.FoodSearchListBean;

import okhttp3.Call;
import okhttp3.Response;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * 食品搜索回调
 */
class FoodSearchCallback extends ResultCallback<FoodSearchListBean> {

  final FoodSearchActivity activity;

  FoodSearchCallback(FoodSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Call call, Response r, FoodSearchListBean response) {
    LoadingDialog.dismiss();
    if (response.getRows()
        .isEmpty()) {
      // A response with no rows shows the empty view and leaves the adapter's old data untouched.
      activity.loadingLayout.showEmpty();
    } else {
      activity.loadingLayout.showContent();
      activity.searchAdapter.setNewData(response.getRows());
      // Scrolls to the top so a fresh search starts at its first row.
      activity.recyclerView.scrollToPosition(0);
    }
  }

  @Override public void onError(Call call, Exception e) {
    // A failed request is shown as the empty state, the same as a search with no rows.
    activity.loadingLayout.showEmpty();
    LoadingDialog.dismiss();
  }
}
