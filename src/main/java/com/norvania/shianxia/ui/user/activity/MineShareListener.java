/*
 * Routes each choice from the share dialog to the ShareManager singleton, passing the activity and
 * share data fixed at construction. Four buttons map to the WeChat timeline, a WeChat chat, QQ and
 * Weibo.
 */
package com.norvania.shianxia.ui.user.activity;

import app.image.upload.ShareManager;
import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.widget.share.ShareDialog;

class MineShareListener implements ShareDialog.ShareListener {
    final MineActivity activity;
    final UGCShareData data;

    MineShareListener(MineActivity activity, UGCShareData data) {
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
     * The custom share option has no action here.
     */
    @Override
    public void onCustom() {

    }

}
