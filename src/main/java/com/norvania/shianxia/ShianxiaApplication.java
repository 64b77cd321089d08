/*
 * Application entry point. After the base class has set up, it initializes push, analytics and two
 * account managers with the same app id from BuildConfig.
 */
package com.norvania.shianxia;

import com.norvania.commonlib.base.BaseApplication;

import app.image.upload.AccountManager;
import app.push.PushHelper;
import app.util.analytics.AnalyticsUtils;

/**
 * 食安侠 Application（清单中注册）
 */
public class ShianxiaApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Runs first, so the base setup is done before the services below start.
        super.onCreate();
        // 推送、统计与账户（微信开放平台 app id）初始化
        PushHelper.initPush(this);
        AnalyticsUtils.initAnalytics(this);
        AccountManager.getInstance().init(BuildConfig.APP_ID_WECHAT);
        // A second AccountManager from another package, written with its full name because the
        // imported name is already taken.
        com.norvania.shianxia.model.manager.AccountManager.getInstance().init(BuildConfig.APP_ID_WECHAT);
    }
}
