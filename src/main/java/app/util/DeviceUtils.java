/*
 * Returns PhoneUtils' unique id for the device through a shared instance that holds no state of
 * its own.
 */
package app.util;

import android.content.Context;

import com.norvania.commonlib.utils.common.PhoneUtils;

/**
 * 设备标识（与请求参数里的 device_id 相同）
 */
public class DeviceUtils {

    private static final DeviceUtils INSTANCE = new DeviceUtils();

    public static DeviceUtils getInstance() {
        return INSTANCE;
    }

    public String getUdid(Context context) {
        return PhoneUtils.getInstance().getUniqueId(context);
    }
}
