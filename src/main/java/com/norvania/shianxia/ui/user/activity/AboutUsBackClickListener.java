/*
 * Closes the held AboutUsActivity when the bound view is clicked, returning to the screen beneath
 * it.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class AboutUsBackClickListener implements View.OnClickListener {

  final AboutUsActivity activity;

  AboutUsBackClickListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
