/*
 * Finishes a successful avatar save: once the profile update returns, it dismisses the loading
 * dialog, reloads the avatar view from the uploaded picture URL, and stores that URL in the shared
 * account state. It reaches the activity and its view through the AvatarUrlAction that created it.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.domain.PicBean;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.image.upload.AccountManager;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import rx.functions.Action1;

class AvatarSaveAction implements Action1<AccountInfo> {

    final AvatarUrlAction parent;
    final PicBean bean;

    AvatarSaveAction(AvatarUrlAction avatarUrlAction, PicBean bean) {
        this.parent = avatarUrlAction;
        this.bean = bean;
    }

    @Override
    public void call(AccountInfo accountInfo) {
        LoadingDialog.dismiss();
        ImageLoader imageLoader = new ImageLoader(parent.activity);
        imageLoader.load(bean.getUrl());
        imageLoader.placeholder(R.mipmap.ugc_user_default_avatar);
        imageLoader.error(R.mipmap.ugc_user_default_avatar);
        // The signature is built from the current time, so it differs on every save.
        imageLoader.signature(String.valueOf(System.currentTimeMillis()));
        imageLoader.build().into(parent.activity.avatarView);
        AccountManager.getInstance().updateAvatar(bean.getUrl());
    }
}
