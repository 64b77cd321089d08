/*
 * On click, calls the detail activity's loadDetail again, so the food detail is fetched once more
 * from the retry view.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyUploadFoodDetailRetryClickListener implements View.OnClickListener {

  final MyUploadFoodDetailActivity activity;

  MyUploadFoodDetailRetryClickListener(MyUploadFoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.loadDetail();
  }
}
