/*
 * Builds share requests for WeChat chats and Moments, QQ and Sina Weibo, for either a link card
 * built from UGCShareData or a local screenshot file. The WeChat paths use the IWXAPI that
 * AccountManager.init registered, check that WeChat is installed, attach a 150x150 thumbnail and
 * send a request tagged by buildTransaction. The QQ paths fill a Bundle for Tencent.shareToQQ and
 * only log the result. The Weibo paths register a WbShareHandler on each call and send a
 * WeiboMultiMessage.
 */
package com.norvania.shianxia.model.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.norvania.commonlib.utils.common.BitmapUtils;
import com.norvania.commonlib.utils.common.LogUtil;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.UGCShareData;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

/**
 * 分享数据统一整合
 */
public class ShareManager {

    private static ShareManager shareManager;

    // qq分享内容最多30个字
    private static final int CONTENT_SIZE = 30;
    // qq分享摘要最多40个字
    private static final int SUMMARY_SIZE = 40;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (null == shareManager) {
            synchronized (ShareManager.class) {
                if (null == shareManager) {
                    shareManager = new ShareManager();
                }
            }
        }
        return shareManager;
    }

    /**
     * 微信分享
     */
    public void shareWXSession(Context context, UGCShareData shareData) {
        if (!AccountManager.getInstance().getWXapi().isWXAppInstalled()) {
            ToastUtils.showToast("还没有安装微信客户端");
            return;
        }
        WXWebpageObject msg = new WXWebpageObject();
        msg.webpageUrl = shareData.getUrl();
        WXMediaMessage message = new WXMediaMessage(msg);
        message.title = shareData.getTitle();
        message.description = shareData.getDes();
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_app);
        // The full-size decoded icon is recycled after scaling. Only the 150x150 copy is encoded
        // into thumbData.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        message.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with its type followed by the current milliseconds, for example
        // "webpage" followed by a millisecond count.
        req.transaction = buildTransaction("webpage");
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        AccountManager.getInstance().getWXapi().sendReq(req);
    }

    /**
     * Shares a local image file to a chat. The message refers to the file by path, while the
     * thumbnail is decoded from the same file and scaled to 150x150.
     */
    public void shareWXSessionForShot(String path) {
        if (!AccountManager.getInstance().getWXapi().isWXAppInstalled()) {
            ToastUtils.showToast("还没有安装微信客户端");
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(path);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // An unreadable path makes decodeFile return null, and then no thumbnail is set.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
            bmp.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        AccountManager.getInstance().getWXapi().sendReq(req);
    }

    /**
     * Same link card as shareWXSession, but sent to Moments through WXSceneTimeline.
     */
    public void shareWXTimeLine(Context context, UGCShareData shareData) {
        if (!AccountManager.getInstance().getWXapi().isWXAppInstalled()) {
            ToastUtils.showToast("还没有安装微信客户端");
            return;
        }
        WXWebpageObject msg = new WXWebpageObject();
        msg.webpageUrl = shareData.getUrl();
        WXMediaMessage message = new WXMediaMessage(msg);
        message.title = shareData.getTitle();
        message.description = shareData.getDes();
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_app);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        message.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        AccountManager.getInstance().getWXapi().sendReq(req);
    }

    /**
     * A null type gives just the millisecond timestamp as the transaction string.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信朋友圈分享截屏
     */
    public void shareWXTimeLineForShot(String path) {
        if (!AccountManager.getInstance().getWXapi().isWXAppInstalled()) {
            ToastUtils.showToast("还没有安装微信客户端");
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(path);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmp = BitmapFactory.decodeFile(path);
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
            bmp.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        AccountManager.getInstance().getWXapi().sendReq(req);
    }

    /**
     * QQ平台分享
     *
     * @param activity Activity
     */
    public void shareQQ(Activity activity, UGCShareData shareData) {
        if (!isQQClientAvailable(activity)) {
            ToastUtils.showToast("还未安装QQ客户端！");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        String shareContent = shareData.getTitle();
        if (shareContent.length() > CONTENT_SIZE) {
            shareContent = shareContent.substring(0, CONTENT_SIZE);
        }
        bundle.putString("title", shareContent);
        String shareSummary = shareData.getDes();
        if (shareSummary.length() > SUMMARY_SIZE) {
            shareSummary = shareSummary.substring(0, SUMMARY_SIZE);
        }
        bundle.putString("summary", shareSummary);
        bundle.putString("targetUrl", shareData.getUrl());
        String imgUrl = shareData.getImgUrl();
        bundle.putString("imageUrl", imgUrl);

        // Creates a new Tencent instance for each share. The listener only logs completion, error
        // or cancel, and any exception from shareToQQ is printed and swallowed.
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        try {
            mTencent.shareToQQ(activity, bundle, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    LogUtil.e("onComplete...");
                }

                @Override
                public void onError(UiError uiError) {
                    LogUtil.e("onError..." + uiError.errorMessage);
                }

                @Override
                public void onCancel() {
                    LogUtil.e("onCancel...");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * QQ 平台截屏分享
     *
     * @param activity Activity
     */
    public void shareQQForShot(Activity activity, String path) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", path);
        params.putString("appName", "Sample App");
        params.putInt("cflag", 0x02); // 隐藏分享到QZone按钮
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        try {
            mTencent.shareToQQ(activity, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    LogUtil.e("onComplete...");
                }

                @Override
                public void onError(UiError uiError) {
                    LogUtil.e("onError..." + uiError.errorMessage);
                }

                @Override
                public void onCancel() {
                    LogUtil.e("onCancel...");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断qq是否可用
     */
    private boolean isQQClientAvailable(Context mContext) {
        final PackageManager packageManager = mContext.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 新浪微博分享
     */
    public void shareWeibo(Activity activity, UGCShareData shareData) {
        WbShareHandler shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.title = shareData.getTitle();
        textObject.text = shareData.getDes();
        textObject.actionUrl = shareData.getUrl();
        message.textObject = textObject;
        shareHandler.shareMessage(message, false);
    }

    /**
     * 新浪微博分享截屏
     */
    public static void shareWeiboForShot(Activity activity, String path) {
        WbShareHandler shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        WebpageObject webpageObject = new WebpageObject();
        TextObject textObject = new TextObject();
        WeiboMultiMessage message = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.imagePath = path;
        message.textObject = textObject;// 用来分享文字
        message.imageObject = imageObject;// 用来分享图片
        message.mediaObject = webpageObject;// 用来分享网页
        shareHandler.shareMessage(message, false);
    }
}
