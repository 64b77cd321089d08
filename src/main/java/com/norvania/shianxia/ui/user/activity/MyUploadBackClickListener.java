/*
 * Finishes the held MyUploadActivity on click, closing that screen and returning to the one
 * beneath it.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyUploadBackClickListener implements View.OnClickListener {

  final MyUploadActivity activity;

  MyUploadBackClickListener(MyUploadActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
