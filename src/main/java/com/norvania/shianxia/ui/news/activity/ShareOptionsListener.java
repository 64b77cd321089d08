/*
 * Handles the choices made in the share dialog. Each social target passes the prepared share data
 * and the detail activity to the ShareManager singleton, and the custom entry files a report. The
 * activity is reached through the ShareClickListener that created this listener.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.widget.share.ShareDialog;

import app.image.upload.ShareManager;
import app.network.api.UserApi;

class ShareOptionsListener implements ShareDialog.ShareListener {
    final ShareClickListener shareClick;
    final UGCShareData shareData;

    ShareOptionsListener(ShareClickListener shareClick, UGCShareData shareData) {
        this.shareClick = shareClick;
        this.shareData = shareData;
    }

    @Override
    public void onWechatMoments() {
        ShareManager.getInstance().shareWebpageToWeChatTimeline(shareClick.activity, shareData);
    }

    @Override
    public void onWechat() {
        ShareManager.getInstance().shareWebpageToWeChat(shareClick.activity, shareData);
    }

    /**
     * Files a report on newsId, with a loading dialog shown until ReportSuccessAction or
     * ReportErrorAction dismisses it.
     */
    @Override
    public void onCustom() {//举报
        LoadingDialog.show(shareClick.activity);
        new UserApi().reportUser(shareClick.activity.newsId, "1")
                .subscribe(new ReportSuccessAction(this), new ReportErrorAction(this));
    }

    @Override
    public void onQq() {
        ShareManager.getInstance().shareToQQ(shareClick.activity, shareData);
    }

    @Override
    public void onSina() {
        ShareManager.getInstance().shareToWeibo(shareClick.activity, shareData);
    }
}
