/*
 * Finishes the held MyScoreHelpActivity on click, closing that screen and returning to the one
 * beneath it.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MyScoreHelpBackClickListener implements View.OnClickListener {

  final MyScoreHelpActivity activity;

  MyScoreHelpBackClickListener(MyScoreHelpActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
