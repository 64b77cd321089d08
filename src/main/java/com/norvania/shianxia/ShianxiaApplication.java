package com.norvania.shianxia;

import com.norvania.commonlib.base.BaseApplication;

/**
 * 食安侠 Application（清单中注册）
 */
public class ShianxiaApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
