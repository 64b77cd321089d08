// Stand-in for the Weibo SDK (share service, not runnable here). The Weibo client and its web share page can't be
// had, so shareMessage only checks the post (registered, some content, image file present) and logs what
// would be posted; nothing is sent.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.io.File;

public class WbShareHandler {
    private static final String TAG = "WbShareHandler";

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = activity != null;
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!registered || message == null) {
            Log.w(TAG, "share ignored: handler not registered or no message");
            return;
        }
        StringBuilder post = new StringBuilder();
        if (message.textObject != null) {
            append(post, message.textObject.title);
            append(post, message.textObject.text);
            append(post, message.textObject.actionUrl);
        }
        if (message.mediaObject != null) {
            append(post, message.mediaObject.actionUrl);
        }
        if (message.imageObject != null && !TextUtils.isEmpty(message.imageObject.imagePath)) {
            if (!new File(message.imageObject.imagePath).isFile()) {
                Log.w(TAG, "share ignored: image not found " + message.imageObject.imagePath);
                return;
            }
            append(post, "[image " + message.imageObject.imagePath + "]");
        }
        if (post.length() == 0) {
            Log.w(TAG, "share ignored: empty post");
            return;
        }
        Log.i(TAG, "Weibo post (not sent, no Weibo service here): " + post);
    }

    private static void append(StringBuilder sb, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
    }
}
