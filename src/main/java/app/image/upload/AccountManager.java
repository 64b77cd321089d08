/*
 * Keeps the signed-in account in a process-wide singleton, held in memory and mirrored as JSON
 * under the "account_info" preference key. init builds the user API, restores any cached account
 * and registers the WeChat SDK. wxLogin sends a WeChat authorisation code to the server, and on
 * success LoginSuccessAction stores the returned account through saveAccountInfo. Saves and phone
 * updates also pass the phone number to app.ca.account.AccountManager, and logout clears it.
 * getAccountInfo reloads from the preference when memory is empty.
 */
package app.image.upload;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import cn.jpush.android.api.JPushInterface;

import app.network.api.UserApi;
import app.util.ActivityStack;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.PrefsUtils;

import com.norvania.commonlib.base.BaseApplication;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 账户信息管理
 */
public class AccountManager {

    /**
     * 单例实例
     */
    private static AccountManager instance;

    /**
     * 微信登录sdk
     */
    private IWXAPI wxApi;

    /**
     * api
     */
    private UserApi apiService;

    /**
     * 微信登录state值标记
     */
    private String wxState = "";

    /**
     * 用户信息
     */
    private AccountInfo accountInfo;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化信息
     *
     * @param appId 微信开放平台的app id
     */
    public void init(String appId) {
        // Must run before wxLogin or any share call, because apiService and wxApi stay null until
        // here. A cache that does not parse restores no account. An exception is only printed,
        // which can leave later fields unset.
        try {
            apiService = new UserApi();
            //从缓存中加载存储的用户信息
            String cache = PrefsUtils.getString2(BaseApplication.getInstance(), "account_info", "");
            if (!TextUtils.isEmpty(cache)) {
                AccountInfo accountInfo = JsonUtils.fromJson(cache, AccountInfo.class);
                if (accountInfo != null) {
                    saveAccountInfo(accountInfo);
                }
            }
            //注册微信接口
            wxApi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), appId, true);
            wxApi.registerApp(appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新手机号码
     */
    public void updateMobilephone(String mobilephone) {
        // Does nothing when no account is found in memory or in the preference. The change is
        // written back through saveAccountInfo, so the cache and the other manager's token both
        // get the new number.
        if (getAccountInfo() != null) {
            AccountInfo accountInfo = getAccountInfo();
            accountInfo.setMobilephone(mobilephone);
            saveAccountInfo(accountInfo);
            app.ca.account.AccountManager.getInstance().setToken(mobilephone);
        }
    }

    /**
     * 获取微信登录sdk api instance
     */
    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * 设置wxState
     *
     * @param wxState wxState
     */
    public void setWxState(String wxState) {
        this.wxState = wxState;
    }

    /**
     * 验证state值
     *
     * @param wxState 微信返回的state值
     * @return true:验证成功；false:验证失败
     */
    public boolean verifyWxState(String wxState) {
        // The stored value is the receiver of equals, so a null argument simply fails the check.
        if (this.wxState.equals(wxState)) {
            LogUtils.info("verifyLoginState success");
            return true;
        }
        LogUtils.error("verifyLoginState failed");
        return false;
    }

    /**
     * 用微信授权code登录
     */
    public void wxLogin(String code, WxLoginCallback callback) {
        // The dialog is shown on the top activity and is dismissed by both LoginSuccessAction and
        // LoginErrorAction, so it closes on either outcome. apiService is only set by init.
        LoadingDialog.show(ActivityStack.getInstance().top());
        apiService.loginThirdParty("wx", code).subscribe(new LoginSuccessAction(this, callback)
        , new LoginErrorAction(this, callback));
    }

    /**
     * 保存用户信息
     */
    public void saveAccountInfo(AccountInfo accountInfo) {
        // Memory is set first, so if serialising or writing the preference throws, the account
        // still counts for this process but is not restored after a restart.
        this.accountInfo = accountInfo;// 保存在内存中
        app.ca.account.AccountManager.getInstance().setToken(accountInfo.getMobilephone());
        try {
            // 将用户信息保存在缓存文件中
            PrefsUtils.putString(BaseApplication.getInstance(), "account_info", JsonUtils.toJson(accountInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Both memory and the preference are cleared, because clearing only memory would let
        // getAccountInfo reload the old account from the cache.
        accountInfo = null;
        app.ca.account.AccountManager.getInstance().clear();
        //清除缓存文件
        PrefsUtils.remove(BaseApplication.getInstance(), "account_info");

        //停止推送
        JPushInterface.stopPush(BaseApplication.getInstance());
        //清除Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // removeAllCookies with a callback exists only from API 21, so older devices keep
            // their cookies. The callback ignores the result.
            CookieManager.getInstance().removeAllCookies(new CookieRemoveCallback(this));
        }
    }

    /**
     * 获取用户信息,优先从内存中获取，再从缓存文件中获取
     */
    public AccountInfo getAccountInfo() {
        // After a restart memory is empty, so the first call parses the cached JSON and keeps it.
        // A parse exception is only printed, and null is returned, as when nothing is cached.
        if (accountInfo == null) {
            try {
                String cache = PrefsUtils.getString2(BaseApplication.getInstance(), "account_info", "");
                if (!TextUtils.isEmpty(cache)) {
                    accountInfo = JsonUtils.fromJson(cache, AccountInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return accountInfo;
    }

    /**
     * 获取Token
     */
    public String getToken2() {
        // Falls back to an empty string, never null, when no account can be found.
        return getAccountInfo() != null ? getAccountInfo().getToken() : "";
    }

    /**
     * 获取Token (getToken2 的通用名)
     */
    public String getToken() {
        return getToken2();
    }

    /**
     * 用户是否已登录
     */
    public boolean isLoggedIn() {
        // Reads only the in-memory field, with no preference fallback, so it stays false after a
        // restart until init or getAccountInfo has loaded the cache.
        return accountInfo != null;
    }

    /**
     * 修改用户头像
     *
     * @param urlPath 头像地址
     */
    public void updateAvatar(String urlPath) {
        // Same pattern as updateMobilephone: nothing happens without an account, otherwise the
        // change is persisted through saveAccountInfo.
        if (getAccountInfo() != null) {
            AccountInfo info = getAccountInfo();
            info.setAvatar(urlPath);
            saveAccountInfo(info);
        }
    }

    /**
     * 微信登录回调
     */
    public interface WxLoginCallback {
        void onSuccess();

        void onFailure();
    }
}
