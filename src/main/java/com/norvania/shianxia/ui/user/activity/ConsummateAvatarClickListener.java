/*
 * On click, opens a bottom sheet with two choices, camera or phone album, and routes the selection
 * to PhotoChoiceListener, which asks the activity for the matching permission.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

import ui.dialog.BottomDialog;

class ConsummateAvatarClickListener implements View.OnClickListener {

  final ConsummateUserInfoActivity activity;

  ConsummateAvatarClickListener(ConsummateUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(activity);
    builder.addItem("拍照");
    builder.addItem("从手机相册选择");
    builder.setTitle("取消");
    // This listener is passed instead of the activity, so PhotoChoiceListener reaches the activity
    // through its activity field.
    builder.setListener(new PhotoChoiceListener(this));
    builder.build().show();
  }
}
