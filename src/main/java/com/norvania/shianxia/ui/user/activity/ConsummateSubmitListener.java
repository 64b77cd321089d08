/*
 * Validates the nickname typed into the profile form and submits it, uploading the chosen avatar
 * first when a path is set. The checks run in order and stop at the first failure, each showing
 * its own toast. With an avatar, the upload's success listener does the submit; without one, the
 * submit happens here at once.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.TextUtils;
import android.view.View;

import app.util.RegexUtils;
import app.util.ToastUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import java.io.File;

class ConsummateSubmitListener implements View.OnClickListener {

  final ConsummateUserInfoActivity activity;

  ConsummateSubmitListener(ConsummateUserInfoActivity activity) {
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
    } else if (!TextUtils.isEmpty(activity.avatarPath)) {
      LoadingDialog.show(activity);
      activity.dataModel.uploadPic(new File(activity.avatarPath), "7").subscribe(new ConsummateUploadSuccessListener(this), new ConsummateUploadErrorListener(this));
    } else {
      // Passes null in place of an upload result because no picture was uploaded on this path.
      ConsummateUserInfoActivity.submitUserInfoFor(activity, ConsummateUserInfoActivity.buildUserInfoParamsFor(activity, null));
    }
  }
}
