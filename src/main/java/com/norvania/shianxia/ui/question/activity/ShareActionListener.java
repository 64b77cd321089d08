/*
 * Routes share dialog buttons for a question. The four platform buttons pass the share data to
 * ShareManager for WeChat moments, WeChat chat, QQ and Weibo. The custom button leads either to
 * deleting or to reporting the question.
 */
package com.norvania.shianxia.ui.question.activity;

import android.content.Context;

import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.widget.share.ShareDialog;

import app.image.upload.AccountManager;
import app.image.upload.ShareManager;

/**
 * 功能：分享按钮动作
 */

class ShareActionListener implements ShareDialog.ShareListener {

    final UGCShareData shareData;
    final QuestionDetailActivity activity;

    ShareActionListener(QuestionDetailActivity activity, UGCShareData shareData) {
        this.activity = activity;
        this.shareData = shareData;
    }

    @Override
    public void onWechatMoments() {
        ShareManager.getInstance().shareWebpageToWeChatTimeline((Context) activity, shareData);
    }

    @Override
    public void onWechat() {
        ShareManager.getInstance().shareWebpageToWeChat((Context) activity, shareData);
    }

    @Override
    public void onQq() {
        ShareManager.getInstance().shareToQQ(activity, shareData);
    }

    @Override
    public void onSina() {
        ShareManager.getInstance().shareToWeibo(activity, shareData);
    }

    @Override
    public void onCustom() {
        // Compares the question author's uid with the logged-in account's uid: the author gets the
        // delete confirmation, anyone else sends a report.
        if (activity.detailBean.getUserinfo().getUid() == AccountManager.getInstance().getAccountInfo().getUid()) {
            activity.showDeleteDialog();
        } else {
            activity.report();
        }

    }
}
