/*
 * Forwards each share target chosen in the share panel to ShareManager, passing the result
 * activity and the same UGCShareData every time. Four of the targets share through ShareManager,
 * while the custom choice does nothing.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.widget.share.ShareDialog;
import app.image.upload.ShareManager;

class UgcSharePanelListener implements ShareDialog.ShareListener {

    final FoodCheckResultActivity activity;
    final UGCShareData data;

    UgcSharePanelListener(FoodCheckResultActivity activity, UGCShareData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onWechatMoments() {
        ShareManager.getInstance().shareWebpageToWeChatTimeline(activity, data);
    }

    @Override
    public void onWechat() {
        ShareManager.getInstance().shareWebpageToWeChat(activity, data);
    }

    @Override
    public void onQq() {
        ShareManager.getInstance().shareToQQ(activity, data);
    }

    @Override
    public void onSina() {
        ShareManager.getInstance().shareToWeibo(activity, data);
    }

    /**
     * Left empty, so choosing the custom option has no effect.
     */
    @Override
    public void onCustom() {

    }
}
