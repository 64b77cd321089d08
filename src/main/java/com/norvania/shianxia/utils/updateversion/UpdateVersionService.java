/*
 * Runs an APK download for each start command. onStartCommand reads the download URL and hands it
 * to DownloadManager with an UpdateDownloadCallback; that callback updates the notification and
 * stops the service when the download ends.
 */
package com.norvania.shianxia.utils.updateversion;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.util.StorageUtils;
import download.DownloadManager;

/**
 * 下载新版本安装包的服务：extra "downloadUrl"，进度显示在通知栏，下载完成后打开安装界面
 */
public class UpdateVersionService extends Service {

    /**
     * Created in onCreate, before any start command, so the callback can use it from the first
     * event.
     */
    NotificationHelper notificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new NotificationHelper(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts a service. A null intent and a missing
        // URL both stop the service at once.
        String downloadUrl = intent == null ? null : intent.getStringExtra("downloadUrl");
        if (TextUtils.isEmpty(downloadUrl)) {
            stopSelf();
            // Not sticky: if the process is killed mid-download, the system does not restart the
            // service with a null intent.
            return START_NOT_STICKY;
        }
        DownloadManager.getInstance().enqueue2(downloadUrl, StorageUtils.getDownloadDir(),
                UpdateVersionHelper.APK_NAME, new UpdateDownloadCallback(this));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service works only through startService, not binding.
        return null;
    }
}
