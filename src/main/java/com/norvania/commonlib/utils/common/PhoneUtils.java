/*
 * Supplies device information: the common request parameters and a device identifier.
 * getDefaultParams builds a new map on each call. It adds device_id from getUniqueId only when
 * BaseApplication has an instance. getUniqueId prefers ANDROID_ID and otherwise uses an id kept in
 * preferences under device_udid.
 */
package com.norvania.commonlib.utils.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.norvania.commonlib.base.BaseApplication;
import com.norvania.shianxia.BuildConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.util.PrefsUtils;

/**
 * 设备信息: 请求的公共参数与设备唯一标识
 */
public class PhoneUtils {

    private static final String KEY_UDID = "device_udid";

    private static final PhoneUtils INSTANCE = new PhoneUtils();

    private PhoneUtils() {
    }

    public static PhoneUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 每个请求带上的公共参数
     */
    public Map<String, String> getDefaultParams() {
        // A new HashMap on each call, so callers may change it; its iteration order is not fixed.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        // Null build fields become empty strings.
        params.put("os_version", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        params.put("model", Build.MODEL == null ? "" : Build.MODEL);
        params.put("app_version", BuildConfig.VERSION_NAME);
        params.put("channel", BuildConfig.FLAVOR);
        Context context = BaseApplication.getInstance();
        if (context != null) {
            params.put("device_id", getUniqueId(context));
        }
        return params;
    }

    /**
     * 设备唯一标识: ANDROID_ID, 取不到时生成一个并保存
     */
    public String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is available, the stored fallback is never read or created.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = PrefsUtils.getString2(context, KEY_UDID, "");
        if (TextUtils.isEmpty(id)) {
            // A random UUID with its four hyphens removed, giving 32 hex characters. It is saved,
            // so later calls return the same value while the preference is kept.
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsUtils.putString(context, KEY_UDID, id);
        }
        return id;
    }
}
