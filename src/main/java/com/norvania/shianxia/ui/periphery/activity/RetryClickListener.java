/*
 * The loading layout's retry button reruns loadMoreInfo, repeating the supermarket details request
 * with the same parameters.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

  final SuperMarketDetailActivity activity;

  RetryClickListener(SuperMarketDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.loadMoreInfo();
  }
}
