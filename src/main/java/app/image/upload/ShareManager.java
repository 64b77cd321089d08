/*
 * Builds share requests for WeChat, QQ and Weibo from either page data in UGCShareData or a local
 * image path. Each WeChat method takes its IWXAPI from AccountManager, so AccountManager.init must
 * have run first. It checks that the WeChat app is installed, attaches a 150 by 150 thumbnail when
 * one can be made, and sends a SendMessageToWX request whose scene selects the timeline or a chat.
 * The QQ methods build a Bundle of share parameters for a new Tencent instance, and the Weibo
 * methods build a WeiboMultiMessage for a new WbShareHandler.
 */
package app.image.upload;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import app.util.BitmapUtils;
import app.util.ToastUtil;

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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.List;

/**
 * 各种分享工具类
 */
public class ShareManager {
    /**
     * 单例
     */
    private static ShareManager instance;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * 分享网页到朋友圈
     */
    public void shareWebpageToWeChatTimeline(Context context, UGCShareData data) {
        IWXAPI api = AccountManager.getInstance().getWxApi();
        // getWxApi stays null until AccountManager.init has run. A missing WeChat app shows a
        // toast and sends nothing.
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("还没有安装微信客户端");
            return;
        }

        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = data.getUrl();

        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = data.getTitle();
        msg.description = data.getDes();

        // The thumbnail is always the app's share icon, not an image from the page. It is scaled
        // to 150 by 150, and the full-size bitmap is recycled once the copy exists.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_app);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = BitmapUtils.toPngBytes(thumbBmp, true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline posts to the timeline, while the otherwise identical
        // shareWebpageToWeChat uses WXSceneSession for a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        AccountManager.getInstance().getWxApi().sendReq(req);
    }

    /**
     * 分享网页到微信好友
     */
    public void shareWebpageToWeChat(Context context, UGCShareData data) {
        IWXAPI api = AccountManager.getInstance().getWxApi();
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("还没有安装微信客户端");
            return;
        }

        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = data.getUrl();

        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = data.getTitle();
        msg.description = data.getDes();

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_app);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = BitmapUtils.toPngBytes(thumbBmp, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        AccountManager.getInstance().getWxApi().sendReq(req);
    }

    /**
     * 分享本地图片到朋友圈
     */
    public void shareImageToWeChatTimeline(String imgPath) {
        IWXAPI api = AccountManager.getInstance().getWxApi();
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("还没有安装微信客户端");
            return;
        }

        WXImageObject imgObj = new WXImageObject();
        // The full image is given to WeChat by its path rather than as bytes. The decoded bitmap
        // below is used only for the thumbnail.
        imgObj.setImagePath(imgPath);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // decodeFile returns null for a missing or undecodable file, and then no thumbnail is
        // set. The thumbnail is encoded before the source is recycled.
        Bitmap bmp = BitmapFactory.decodeFile(imgPath);
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            msg.thumbData = BitmapUtils.toPngBytes(thumbBmp, true);
            bmp.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        AccountManager.getInstance().getWxApi().sendReq(req);
    }

    /**
     * 分享本地图片到微信好友
     */
    public void shareImageToWeChat(String imgPath) {
        IWXAPI api = AccountManager.getInstance().getWxApi();
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("还没有安装微信客户端");
            return;
        }

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imgPath);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // Same as the timeline variant: no thumbnail is set when the file cannot be decoded.
        Bitmap bmp = BitmapFactory.decodeFile(imgPath);
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            msg.thumbData = BitmapUtils.toPngBytes(thumbBmp, true);
            bmp.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        AccountManager.getInstance().getWxApi().sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Makes the request's transaction tag from the type followed by the current millisecond
        // time, or from the time alone when type is null. Two requests in one millisecond get the
        // same tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享到新浪微博
     */
    public void shareToWeibo(Activity activity, UGCShareData data) {
        // A new handler is created and registered on every call and tied to the given activity.
        WbShareHandler sinaapi = new WbShareHandler(activity);
        sinaapi.registerApp();
        //文字消息，附带链接
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.title = data.getTitle();
        // The description and the URL are joined with no separator, so the link follows the last
        // character of the description directly.
        textObject.text = data.getDes() + data.getUrl();
        textObject.actionUrl = data.getUrl();
        weiboMessage.textObject = textObject;
        sinaapi.shareMessage(weiboMessage, false);
    }


    /**
     * 分享网页到QQ
     */
    public void shareToQQ(Activity activity, UGCShareData data) {
        // The install check scans installed packages for either QQ package name before anything
        // else is built.
        if (!isQQInstalled(activity)) {
            ToastUtil.show("还未安装QQ客户端！");
            return;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);

        String title = data.getTitle();
        // Titles longer than 30 characters are cut to their first 30, and summaries below are cut
        // to 40. Example: a 45-character title keeps characters 0 to 29.
        params.putString("title", title.length() > 30 ? title.substring(0, 30) : title);

        String description = data.getDes();
        params.putString("summary", description.length() > 40 ? description.substring(0, 40) : description);

        params.putString("targetUrl", data.getUrl());
        params.putString("imageUrl", data.getImgUrl());
        // A new Tencent instance is created for each share from the application context, and
        // results go to a QqLoginListener, which only logs them.
        Tencent qqOB = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        try {
            // Exceptions thrown while starting the share are only printed, so the caller gets no
            // failure signal.
            qqOB.shareToQQ(activity, params, new QqLoginListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享本地图片到微博
     */
    public static void shareImageToWeibo(Activity activity, String localImgUrl) {
        // Static, unlike the other share methods, so it needs no ShareManager instance.
        WbShareHandler sinaapi = new WbShareHandler(activity);
        sinaapi.registerApp();
        // 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        WebpageObject textObject = new WebpageObject();
        TextObject text = new TextObject();
        ImageObject imageObject = new ImageObject();
        imageObject.imagePath = localImgUrl;
        weiboMessage.textObject = text;
        weiboMessage.imageObject = imageObject;
        // Only the image path is filled in, and the text and webpage objects are attached empty.
        weiboMessage.mediaObject = textObject;
        sinaapi.shareMessage(weiboMessage, false);
    }

    /**
     * 分享图片到QQ
     */
    public void shareImageToQQ(Activity activity, String imgLocalUrl) {
        // Unlike shareToQQ, no install check is made before the request is built.
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imgLocalUrl);
        params.putString("appName", "LPS CRM");
        params.putInt("cflag", 2);
        // Results go to a QqShareListener, and exceptions from the call are only printed.
        Tencent qqOB = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        try {
            qqOB.shareToQQ(activity, params, new QqShareListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否安装了QQ
     */
    private boolean isQQInstalled(Context context) {
        // getInstalledPackages(0) lists every installed package without extra details. The loop
        // returns true on the first match with either name, ignoring letter case, and returns
        // false when none match or the list is null.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                String packageName = infos.get(i).packageName;
                if (packageName.equalsIgnoreCase("com.tencent.qqlite")
                        || packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
