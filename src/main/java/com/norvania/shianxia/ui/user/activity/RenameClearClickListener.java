/*
 * Empties the name field on click, and RenameTextWatcher then sees empty text and hides the clear
 * button.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class RenameClearClickListener implements View.OnClickListener {

  final RenameActivity activity;

  RenameClearClickListener(RenameActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.nameEdit.setText("");
  }
}
