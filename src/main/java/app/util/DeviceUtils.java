package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识：ANDROID_ID，取不到时生成一个保存在本地
 */
public class DeviceUtils {

    private static final String KEY_UDID = "device_udid";

    private static DeviceUtils instance;

    private String udid;

    public static synchronized DeviceUtils getInstance() {
        if (instance == null) {
            instance = new DeviceUtils();
        }
        return instance;
    }

    public synchronized String getUdid(Context context) {
        if (TextUtils.isEmpty(udid)) {
            udid = PrefsUtils.getString2(context, KEY_UDID, "");
        }
        if (TextUtils.isEmpty(udid)) {
            udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(udid)) {
                udid = UUID.randomUUID().toString().replace("-", "");
            }
            PrefsUtils.putString(context, KEY_UDID, udid);
        }
        return udid;
    }
}
