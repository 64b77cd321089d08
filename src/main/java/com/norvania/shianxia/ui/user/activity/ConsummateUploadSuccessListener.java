/*
 * Handles a successful avatar upload by building the profile parameters from the returned PicBean
 * and submitting them for the activity held by the owning submit listener.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.domain.PicBean;

import rx.functions.Action1;

class ConsummateUploadSuccessListener implements Action1<PicBean> {

  final ConsummateSubmitListener owner;

  ConsummateUploadSuccessListener(ConsummateSubmitListener owner) {
    this.owner = owner;
  }

  @Override public void call(PicBean picBean) {
    ConsummateUserInfoActivity.submitUserInfoFor(owner.activity, ConsummateUserInfoActivity.buildUserInfoParamsFor(owner.activity, picBean));
  }
}
