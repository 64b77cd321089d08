/*
 * Stores refresh timestamps per key in the REFRESH_KEY shared preferences file, and turns a
 * timestamp into a coarse relative label measured against the current clock.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class RefreshTimeHelper {
    public static long getLastRefreshTime(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("REFRESH_KEY", 32768);
        // When the key has no saved value, the current time is returned, so a first read formats
        // as the just-now label.
        return sharedPreferences.getLong(key, new Date().getTime());
    }

    public static void saveLastRefreshTime(Context context, String key, long refreshTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("REFRESH_KEY", 32768);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, refreshTime).apply();
    }

    public static String formatRefreshTime(long refreshTime) {
        // Elapsed whole seconds; a month counts as 30 days and a year as 12 such months. Example:
        // 90 seconds ago gives 90, which falls in the under-an-hour branch and yields 1 minute.
        int time = (int) ((System.currentTimeMillis() - refreshTime) / 1000);
        if (time <= 15) {
            return "刚刚";
        } else if (time < 60) {
            return time + "秒前";
        } else if (time < 60 * 60) {
            return Math.max(time / 60, 1) + "分钟前";
        } else if (time < 60 * 60 * 24) {
            return (time / 60 / 60) + "小时前";
        } else if (time < 60 * 60 * 24 * 30) {
            return (time / 60 / 60 / 24) + "天前";
        } else if (time < 60 * 60 * 24 * 30 * 12) {
            return (time / 60 / 60 / 24 / 30) + "月前";
        } else {
            return (time / 60 / 60 / 24 / 30 / 12) + "年前";
        }
    }
}
