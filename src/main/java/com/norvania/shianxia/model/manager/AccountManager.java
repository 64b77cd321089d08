/*
 * Keeps the app's login state behind one lazily created singleton and stores the account itself in
 * app.image.upload.AccountManager. init creates the UserLoader and the WeChat IWXAPI, and later
 * calls depend on both. weChartLogin sends the code through UserLoader, saves the returned
 * AccountInfo through setAccountInfo and then notifies the caller. The avatar, phone and token
 * helpers read the stored account, change it and write it back. getWXapi also supplies the
 * registered WeChat handle that ShareManager uses.
 */
package com.norvania.shianxia.model.manager;


import com.norvania.commonlib.base.BaseApplication;
import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.loader.UserLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.ActivityStack;
import app.util.LogUtils;
import rx.functions.Action1;

/**
 * 个人信息相关
 */
public class AccountManager {


    private static AccountManager mInstance;

    private String caUid;

    private UserLoader userLoader;

    /**
     * Holds the value set by setLoginState, and verifyLoginState checks incoming values against
     * it.
     */
    private String mLoginStateVerify = "";

    private IWXAPI iWXapi;

    private AccountManager() {
    }

    /**
     * The one logged-in account is held by app.image.upload.AccountManager; this face reads and
     * writes it there.
     */
    private static app.image.upload.AccountManager session() {
        return app.image.upload.AccountManager.getInstance();
    }

    public static AccountManager getInstance() {
        if (mInstance == null) {
            synchronized (AccountManager.class) {
                if (mInstance == null) {
                    mInstance = new AccountManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Call this before weChartLogin or getWXapi, because userLoader and iWXapi stay null until it
     * runs. Any exception is printed and swallowed, so a failure partway through leaves the later
     * fields unset.
     */
    public void init(String appid) {
        try {
            userLoader = new UserLoader();
            // Loads the stored account into memory early, so isLogin, which reads only memory,
            // reflects the saved session.
            session().getAccountInfo();
            // The created API is registered under the same appid, so that share and login requests
            // sent through getWXapi go to this app's WeChat registration.
            iWXapi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), appid, true);
            iWXapi.registerApp(appid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCaUid(String uid) {
        this.caUid = uid;
    }

    public String getCaUid() {
        return caUid;
    }

    public IWXAPI getWXapi() {
        return iWXapi;
    }

    public void setLoginState(String loginState) {
        mLoginStateVerify = loginState;
    }

    /**
     * Uses an exact, case-sensitive String.equals. A null state therefore fails and is logged as
     * an error instead of throwing.
     */
    public boolean verifyLoginState(String state) {
        if (mLoginStateVerify.equals(state)) {
            LogUtils.info("verifyLoginState success");
            return true;
        }
        LogUtils.error("verifyLoginState failed");
        return false;
    }

    /**
     * 微信登录
     */
    public void weChartLogin(String code, final WeChartLoginCallBack callBack) {
        LoadingDialog.show(ActivityStack.getInstance().top());
        userLoader.weChartLogin("wx", code)
                .subscribe(new Action1<AccountInfo>() {
                    @Override
                    public void call(AccountInfo accountInfo) {
                        LoadingDialog.dismiss();
                        AccountManager.getInstance().setAccountInfo(accountInfo);
                        if (null != callBack) {
                            callBack.onSuccess();
                        }
                    }
                }, new ThrowableAction1() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        LoadingDialog.dismiss();
                        if (null != callBack) {
                            callBack.onFailed();
                        }
                    }
                });
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        // Reads only the in-memory account and does not reload from preferences the way
        // getAccountInfo does.
        return session().isLoggedIn();
    }

    /**
     * 设置用户信息
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        session().saveAccountInfo(accountInfo);
    }

    /**
     * 获取用户信息
     */
    public AccountInfo getAccountInfo() {
        // Reloads from preferences when memory is empty. After logout the stored entry is gone
        // too, so this yields null.
        return session().getAccountInfo();
    }


    /**
     * 替换账户头像信息
     */
    public void updateAvatar(String avatar) {
        // This does nothing when no account is loaded. Otherwise it changes the avatar and saves
        // the account again through setAccountInfo, so the session store holds the new value.
        if (getAccountInfo() != null) {
            AccountInfo accountInfo = getAccountInfo();
            accountInfo.setAvatar(avatar);
            setAccountInfo(accountInfo);
        }
    }

    /**
     * 补充用户手机信息
     */
    public void supplyMobilePhone(String mobilephone) {
        // Works the same way as updateAvatar: it does nothing without an account, and otherwise it
        // sets the phone and saves the account back.
        if (getAccountInfo() != null) {
            AccountInfo accountInfo = getAccountInfo();
            accountInfo.setMobilephone(mobilephone);
            setAccountInfo(accountInfo);
        }
    }

    /**
     * 获取token
     */
    public String getToken() {
        // Returns an empty string instead of null when no account is loaded.
        if (getAccountInfo() != null) {
            return getAccountInfo().getToken();
        }
        return "";
    }

    /**
     * 登出
     */
    public void logout() {
        // Memory and stored account are cleared first, so isLogin is false at once. Cookie removal
        // runs asynchronously and only on API 21 and above.
        // 清除账户、停止推送、清除cookie
        session().logout();
    }

    /**
     * Each weChartLogin call that subscribes reaches one of these two methods, after the loading
     * dialog has been dismissed.
     */
    public interface WeChartLoginCallBack {
        void onSuccess();

        void onFailed();
    }
}
