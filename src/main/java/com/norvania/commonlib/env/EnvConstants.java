/*
 * Exposes the build's log switch and its production-or-test environment flag through one shared
 * instance, reading each flag from BuildConfig on every call.
 */
package com.norvania.commonlib.env;

import com.norvania.shianxia.BuildConfig;

/**
 * 运行环境配置: 日志开关与正式/测试环境, 取自 BuildConfig
 */
public class EnvConstants {

    private static final EnvConstants INSTANCE = new EnvConstants();

    private EnvConstants() {
    }

    public static EnvConstants getInstance() {
        return INSTANCE;
    }

    public boolean isLogOpen() {
        return BuildConfig.LOG_OPEN;
    }

    public boolean isProdEnv() {
        return BuildConfig.PROD_ENV;
    }
}
