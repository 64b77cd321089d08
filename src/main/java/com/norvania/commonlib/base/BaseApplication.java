package com.norvania.commonlib.base;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类：保存全局的 Application 与 Context
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
