/*
 * Finishes the held MyAttentionActivity on click, closing that screen and returning to the one
 * beneath it.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyAttentionBackClickListener implements View.OnClickListener {

  final MyAttentionActivity activity;

  MyAttentionBackClickListener(MyAttentionActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
