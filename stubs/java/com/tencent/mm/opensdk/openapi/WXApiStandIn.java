// Stand-in for the WeChat OpenSDK (sign-in and share service, not runnable here). sendReq answers each request the
// way the WeChat client would: it starts the app's <package>.wxapi.WXEntryActivity with the answer in the
// Intent's extras, and handleIntent reads it back and hands it to the activity's IWXAPIEventHandler.
// A sign-in is granted with a fresh one-time code unless system property shianxia.wx.answer says
// "cancel" or "deny" (the user's choice in WeChat).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.security.SecureRandom;

final class WXApiStandIn implements IWXAPI {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;
    private String appId;

    WXApiStandIn(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return isWXAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // No field of the request is checked here. The SDK's sendReq returns false when the
        // request's own argument check fails, for example a sign-in with an empty scope.
        if (req == null || !isWXAppInstalled()) {
            return false;
        }
        BaseResp resp = answer(req);
        if (resp == null) {
            return false;
        }
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || intent.getExtras() == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        // Only the two answer types made by answer are read, and both go through onResp. The SDK
        // also passes requests that come from WeChat to onReq, which is never called here.
        switch (extras.getInt("_wxapi_command_type", ConstantsAPI.COMMAND_UNKNOWN)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                handler.onResp(new SendMessageToWX.Resp(extras));
                return true;
            default:
                return false;
        }
    }

    private BaseResp answer(BaseReq req) {
        String choice = System.getProperty("shianxia.wx.answer", "");
        BaseResp resp;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.state = ((SendAuth.Req) req).state;
            if ("deny".equals(choice)) {
                auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
            } else if ("cancel".equals(choice)) {
                auth.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            } else {
                auth.errCode = BaseResp.ErrCode.ERR_OK;
                auth.code = newCode();
            }
            resp = auth;
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
            resp.errCode = "cancel".equals(choice) ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        } else {
            return null;
        }
        resp.transaction = req.transaction;
        resp.openId = req.openId;
        return resp;
    }

    private static String newCode() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
