/*
 * Receives the WeChat SDK's callbacks. Both the first intent and any later one delivered to the
 * reused activity go to handleIntent, which calls onReq or onResp. Only a successful SendAuth
 * response whose state passes AccountManager's check starts a login, and the page then stays open
 * until WxLoginResultCallback finishes it. Every other request or response closes the page right
 * away.
 */
package com.norvania.shianxia.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.norvania.commonlib.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.image.upload.AccountManager;

/**
 * 微信回调页：微信授权登录（及分享）的结果回到这里。授权成功且 state 与发起时一致时，用授权 code 登录，
 * 其余情况直接关闭。
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public int getLayoutId() {
        // 无界面
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AccountManager.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest callback intent rather than the one that
        // first started the activity.
        setIntent(intent);
        AccountManager.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled, and the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Shares, cancelled or denied logins and other error codes fall through to finish.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            // state 不一致的回调可能是伪造的，不登录
            if (AccountManager.getInstance().verifyWxState(authResp.state)) {
                // 登录结果回来后再关闭本页
                AccountManager.getInstance().wxLogin(authResp.code, new WxLoginResultCallback(this));
                // Returning here keeps the page open until the login callback finishes it.
                return;
            }
        }
        finish();
    }
}
