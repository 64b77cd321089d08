/*
 * Takes an uploaded picture and saves its URL under the "avatar" key through the activity's
 * profile update request. The result goes to AvatarSaveAction on success or
 * AvatarUploadErrorHandler on failure, and both get this action so they can reach the activity.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.domain.PicBean;

import java.util.HashMap;

import rx.functions.Action1;

class AvatarUrlAction implements Action1<PicBean> {

    final MyUserInfoActivity activity;

    AvatarUrlAction(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(PicBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("avatar", bean.getUrl());
        activity.userInfoRequest.updateUserInfo(map)
        .subscribe(new AvatarSaveAction(this, bean), new AvatarUploadErrorHandler(this));
    }
}
