// Stand-in for the QQ Connect SDK (share service, not runnable here). shareToQQ checks the share the way the SDK
// does (a QQ client installed, the fields its share type needs) and reports on the main thread: onError
// when the share cannot go out, otherwise onComplete, as QQ reports a sent share.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class Tencent {
    private static final int SHARE_TYPE_DEFAULT = 1;
    private static final int SHARE_TYPE_IMAGE = 5;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        final UiError error = check(activity, params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                // Nothing reaches QQ in this stub: once check passes it reports onComplete with
                // ret 0 at once, whereas the SDK opens the QQ client and the listener hears the
                // outcome only after the user acts there.
                JSONObject response = new JSONObject();
                try {
                    response.put("ret", 0);
                } catch (JSONException ignored) {
                }
                listener.onComplete(response);
            }
        });
    }

    private UiError check(Activity activity, Bundle params) {
        if (!installed(activity, "com.tencent.mobileqq") && !installed(activity, "com.tencent.qqlite")) {
            return new UiError(-6, "QQ client is not installed", null);
        }
        if (TextUtils.isEmpty(appId) || params == null) {
            return new UiError(-5, "bad share parameters", null);
        }
        int type = params.getInt("req_type", SHARE_TYPE_DEFAULT);
        if (type == SHARE_TYPE_IMAGE) {
            String path = params.getString("imageLocalUrl");
            if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                return new UiError(-5, "image not found: " + path, null);
            }
        } else if (TextUtils.isEmpty(params.getString("title")) || TextUtils.isEmpty(params.getString("targetUrl"))) {
            return new UiError(-5, "title and targetUrl are required", null);
        }
        return null;
    }

    private static boolean installed(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
