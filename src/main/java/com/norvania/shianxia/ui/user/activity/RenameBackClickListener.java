/*
 * Finishes the held RenameActivity on click, closing the rename screen and returning to the one
 * beneath it.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class RenameBackClickListener implements View.OnClickListener {

  final RenameActivity activity;

  RenameBackClickListener(RenameActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
