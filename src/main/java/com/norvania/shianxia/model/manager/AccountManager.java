package com.norvania.shianxia.model.manager;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import cn.jpush.android.api.JPushInterface;

import com.norvania.commonlib.base.BaseApplication;
import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.ActivityHelper;
import com.norvania.commonlib.utils.common.GsonHelper;
import com.norvania.commonlib.utils.common.LogUtil;
import com.norvania.commonlib.utils.common.PreferenceUtils;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.loader.UserLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.functions.Action1;

/**
 * 个人信息相关
 */
public class AccountManager {


    /**
     * Single shared instance, created lazily on first getInstance call under a class lock.
     */
    private static AccountManager mInstance;

    private static final String ACCOUNT_INFO = "account_info";

    private AccountInfo mAccountInfo;
    private String caUid;

    private UserLoader userLoader;

    /**
     * verifyLoginState compares against whatever setLoginState stored last.
     */
    private String mLoginStateVerify = "";

    private IWXAPI iWXapi;

    private AccountManager() {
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
     * Must run before weChartLogin or getWXapi, because userLoader and iWXapi are only assigned
     * here. Any exception is printed and swallowed, which can leave both null. It also restores
     * the saved account, so isLogin reflects the previous session.
     */
    public void init(String appid) {
        try {
            userLoader = new UserLoader();
            String accountInfoJson = PreferenceUtils.getString(BaseApplication.getInstance(), ACCOUNT_INFO, "");
            if (!TextUtils.isEmpty(accountInfoJson)) {
                mAccountInfo = GsonHelper.toType(accountInfoJson, AccountInfo.class);
            }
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
     * Exact, case-sensitive match against the value last passed to setLoginState. A null state
     * never matches.
     */
    public boolean verifyLoginState(String state) {
        if (mLoginStateVerify.equals(state)) {
            LogUtil.i("verifyLoginState success");
            return true;
        }
        LogUtil.e("verifyLoginState failed");
        return false;
    }

    /**
     * 微信登录
     */
    public void weChartLogin(String code, final WeChartLoginCallBack callBack) {
        // The dialog is dismissed on both success and error. The callback may be null.
        LoadingDialog.show(ActivityHelper.getManager().currentActivity());
        userLoader.weChartLogin("wx", code)
                .subscribe(new Action1<AccountInfo>() {
                    @Override
                    public void call(AccountInfo accountInfo) {
                        LoadingDialog.dismiss();
                        // The account is stored before onSuccess runs, so isLogin is already true
                        // inside the callback.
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
        // Reads only the in-memory field and does not reload from preferences the way
        // getAccountInfo does.
        return mAccountInfo != null;
    }

    /**
     * 设置用户信息
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        // Memory is updated first, so a failure while serializing or saving still leaves the user
        // logged in for this process.
        mAccountInfo = accountInfo;
        try {
            PreferenceUtils.setString(BaseApplication.getInstance()
                    , ACCOUNT_INFO, GsonHelper.toJson(accountInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    public AccountInfo getAccountInfo() {
        // Reloads from preferences when the field is empty. After logout the stored entry is gone
        // too, so this yields null.
        if (null == mAccountInfo) {
            try {
                String accountInfoJson = PreferenceUtils.getString(BaseApplication.getInstance(), ACCOUNT_INFO, "");
                if (!TextUtils.isEmpty(accountInfoJson)) {
                    mAccountInfo = GsonHelper.toType(accountInfoJson, AccountInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mAccountInfo;
    }


    /**
     * 替换账户头像信息
     */
    public void updateAvatar(String avatar) {
        // Writing back through setAccountInfo keeps the persisted JSON in step with the in-memory
        // object.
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
        if (getAccountInfo() != null) {
            return getAccountInfo().getToken();
        }
        // Returns an empty string, never null, when there is no account.
        return "";
    }

    /**
     * 登出
     */
    public void logout() {
        // Memory and stored account are cleared first, so isLogin is false at once. Cookie removal
        // runs asynchronously and only on API 21 and above.
        mAccountInfo = null;
        PreferenceUtils.remove(BaseApplication.getInstance(), ACCOUNT_INFO);
        // 停止推送
        JPushInterface.stopPush(BaseApplication.getInstance());
        // 清除cookie即清除session
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {

                }
            });
        }
    }

    public interface WeChartLoginCallBack {
        void onSuccess();

        void onFailed();
    }
}
