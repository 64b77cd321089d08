package com.norvania.shianxia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norvania.shianxia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ali";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.1.0";
  public static final String APP_ID_QQ = "YOUR_QQ_APP_ID";
  public static final String APP_REDIRECT_URL_WEIBO = "https://api.weibo.com/oauth2/default.html";
  public static final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";
  public static final String APP_SECRET_WECHAT = "YOUR_WECHAT_APP_SECRET";
  public static final String APP_ID_WEIBO = "YOUR_WEIBO_APP_ID";
  public static final String APP_SECRET_WEIBO = "YOUR_WEIBO_APP_SECRET";
  public static final String APP_SECRET_QQ = "YOUR_QQ_APP_SECRET";
  public static final Boolean LOG_OPEN = true;
  public static final Boolean PROD_ENV = true;
}
