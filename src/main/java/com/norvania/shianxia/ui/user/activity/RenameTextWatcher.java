/*
 * Shows the clear button while the name field holds any text and hides it when the field is empty,
 * updating on every change after the base watcher runs.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.TextUtils;
import android.view.View;

import app.util2.text.SimpleTextWatcher;

class RenameTextWatcher extends SimpleTextWatcher {

  final RenameActivity activity;

  RenameTextWatcher(RenameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    super.onTextChanged(s, start, before, count);
    activity.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
  }
}
