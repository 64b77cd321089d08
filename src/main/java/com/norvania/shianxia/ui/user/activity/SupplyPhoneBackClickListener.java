/*
 * Finishes the held SupplyPhoneActivity on click, closing the phone screen and returning to the
 * one beneath it.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class SupplyPhoneBackClickListener implements View.OnClickListener {

  final SupplyPhoneActivity activity;

  SupplyPhoneBackClickListener(SupplyPhoneActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
