/*
 * Validates the new nickname with the same ordered checks as the profile form, stopping at the
 * first failure with a toast. A valid name is sent as the single "name" entry of an update
 * request, whose result goes to the rename success and error handlers.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.TextUtils;
import android.view.View;

import app.util.RegexUtils;
import app.util.ToastUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import java.util.HashMap;

class RenameSubmitListener implements View.OnClickListener {

  final RenameActivity activity;

  RenameSubmitListener(RenameActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    String name = activity.nameEdit.getText().toString();
    if (TextUtils.isEmpty(name)) {
      ToastUtil.show("昵称不能为空");
    } else if (!RegexUtils.isAlphanumeric(name)) {
      ToastUtil.show("昵称只支持英文、数字、汉字");
    } else if (RegexUtils.startsWithDigit(name)) {
      ToastUtil.show("请以英文或汉字开头");
    } else if (name.length() < 4) {
      ToastUtil.show("长度限制在4-20位");
    } else {
      LoadingDialog.show(activity);
      HashMap<String, String> map = new HashMap<>();
      // The text is read again from the field rather than taken from name, and both hold the same
      // value at this point.
      map.put("name", activity.nameEdit.getText().toString());
      activity.userService.updateUserInfo(map).subscribe(new RenameSaveSuccessAction(this), new RenameSaveErrorSubscriber(this));
    }
  }
}
