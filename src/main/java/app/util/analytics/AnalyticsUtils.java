/*
 * Wraps the JAnalytics SDK. initAnalytics logs the DC_CHANNEL value from the app's manifest
 * meta-data, then starts the SDK in debug mode. trackEvent logs an event id and reports it as a
 * count event.
 */
package app.util.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.util.LogUtils;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

/**
 * 第三方数据统计平台工具类
 */
public class AnalyticsUtils {


    public static void initAnalytics(Context context) {
        String sChannelID;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // The channel value is only logged; it is never passed to the SDK.
            sChannelID = appInfo.metaData.getString("DC_CHANNEL");
            LogUtils.log("sChannelID: " + sChannelID);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // This runs even if the package lookup failed, because the catch only prints the stack
        // trace.
        JAnalyticsInterface.init(context);
        JAnalyticsInterface.setDebugMode(true);
    }

    public static void trackEvent(Context context, String eventId) {
        LogUtils.log("JEventUtils eventId: " + eventId);
        JAnalyticsInterface.onEvent(context, new CountEvent().setEventId(eventId));
    }

}
