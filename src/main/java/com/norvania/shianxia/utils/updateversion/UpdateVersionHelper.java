/*
 * Entry points for the version check: checkUpdate loads the site config and reports 2 (newer
 * version), 1 (up to date) or -1 (request failed) through UpdateCallback. showUpdateDialog shows
 * the prompt whose confirm starts the download service.
 */
package com.norvania.shianxia.utils.updateversion;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.norvania.shianxia.model.loader.ConfigLoader;

import com.norvania.shianxia.model.domain.AppConfigBean;

import java.util.ArrayList;
import java.util.List;

public class UpdateVersionHelper {

    /**
     * File name in the download directory for the fetched APK; also used to delete an old copy.
     */
    static String APK_NAME = "shianxia-app.apk";

    static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        // A null or empty class name short-circuits to false.
        if ("".equals(className) || className == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the running services the ActivityManager returns, up to the given count, are
        // compared by exact class name.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(0x1E);
        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public static void checkUpdate(Context context, final UpdateCallback callback) {
        new ConfigLoader().getSiteConfig().subscribe(new VersionCheckCallback(context, callback), new ErrorCallback(callback));
    }


    public static void showUpdateDialog(Context context, AppConfigBean.ConfigBean.AndroidBean androidConfig) {
        String intro = androidConfig.getIntro();
        // Turns each literal backslash followed by n from the config into a real line break.
        while (intro.contains("\\n")) {
            intro = intro.replace("\\n", "\n");
        }
        // For update "1" the cancel label is empty, which hides the cancel button.
        UpdateDialog dialog = new UpdateDialog(context, "版本更新", intro, androidConfig.getUpdate().equals("1") ? "" : "取消", "确定");
        dialog.setListener(new UpdateClickListener(dialog, context, androidConfig));
        dialog.show();
    }


    static void closeSystemDialogs(Context context) {
        try {
            context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface UpdateCallback {
        void onResult(int result, AppConfigBean.ConfigBean.AndroidBean androidBean);
    }
}
