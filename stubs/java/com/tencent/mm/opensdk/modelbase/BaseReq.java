// Stand-in for the WeChat OpenSDK (sign-in and share service, not runnable here): a request sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
