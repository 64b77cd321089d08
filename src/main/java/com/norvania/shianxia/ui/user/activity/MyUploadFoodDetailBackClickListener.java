/*
 * Finishes the held MyUploadFoodDetailActivity on click, closing the detail screen and returning
 * to the screen beneath it.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyUploadFoodDetailBackClickListener implements View.OnClickListener {

  final MyUploadFoodDetailActivity activity;

  MyUploadFoodDetailBackClickListener(MyUploadFoodDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
