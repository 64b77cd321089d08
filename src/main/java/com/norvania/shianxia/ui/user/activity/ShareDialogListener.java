/*
 * Routes the share dialog's choices for MyWishDetailFoodActivity to ShareManager. It passes the
 * activity as the context and the UGCShareData given at construction. Each target callback calls
 * its matching ShareManager method, and onCustom does nothing.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Context;

import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.widget.share.ShareDialog;

import app.image.upload.ShareManager;

class ShareDialogListener implements ShareDialog.ShareListener {
    final MyWishDetailFoodActivity activity;
    final com.norvania.shianxia.model.domain.UGCShareData shareData;

    ShareDialogListener(MyWishDetailFoodActivity activity, UGCShareData data) {
        this.activity = activity;
        this.shareData = data;
    }

    public void onWechatMoments() {
        ShareManager.getInstance().shareWebpageToWeChatTimeline((Context) this.activity, shareData);
    }

    public void onWechat() {
        ShareManager.getInstance().shareWebpageToWeChat((Context) this.activity, shareData);
    }

    public void onQq() {
        ShareManager.getInstance().shareToQQ(this.activity, shareData);
    }

    public void onSina() {
        ShareManager.getInstance().shareToWeibo(this.activity, shareData);
    }

    public void onCustom() {
    }
}
