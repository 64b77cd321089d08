/*
 * Sends one fixed UGCShareData to the platform picked in the share dialog, using the fragment's
 * activity as the context. WeChat moments and WeChat chats both share it as a web page. QQ and
 * Weibo use their own ShareManager calls.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.content.Context;

import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.widget.share.ShareDialog;
import app.image.upload.ShareManager;

/**
 * <p> 分享面板监听 </p>
 */

class SharePanelListener implements ShareDialog.ShareListener {

    private final HomeFragment_4 fragment;
    private final UGCShareData shareData;

    SharePanelListener(HomeFragment_4 fragment, UGCShareData shareData) {
        this.fragment = fragment;
        this.shareData = shareData;
    }

    /**
     * Each option is a single ShareManager call with the same data, so changing what gets shared
     * means changing the shareData passed in.
     */
    @Override
    public void onWechatMoments() {
        ShareManager.getInstance().shareWebpageToWeChatTimeline((Context) fragment.getActivity(), shareData);
    }

    @Override
    public void onWechat() {
        ShareManager.getInstance().shareWebpageToWeChat((Context) fragment.getActivity(), shareData);
    }

    @Override
    public void onQq() {
        ShareManager.getInstance().shareToQQ(fragment.getActivity(), shareData);
    }

    @Override
    public void onSina() {
        ShareManager.getInstance().shareToWeibo(fragment.getActivity(), shareData);
    }

    /**
     * The custom option has no action.
     */
    @Override
    public void onCustom() {
    }

}
