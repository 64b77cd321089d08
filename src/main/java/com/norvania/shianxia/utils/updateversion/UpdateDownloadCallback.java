/*
 * Turns DownloadManager events into notification updates for the update service. onStart and
 * onProgress post a notification with the percentage, and onSuccess shows a completed notification
 * and launches the package installer. onFailure removes the notification and shows a toast. The
 * callback reads the service's notificationHelper, so the service must create it before the
 * download starts.
 */
package com.norvania.shianxia.utils.updateversion;

import android.app.PendingIntent;
import android.content.Intent;

import app.util.FileUriUtils;
import app.util.ToastUtil;
import download.DownloadManager;

import java.io.File;

/**
 * Download events of {@link UpdateVersionService}: progress in the notification, the installer on
 * success, and the service stops after either outcome.
 */
final class UpdateDownloadCallback implements DownloadManager.DownloadCallback {
    final UpdateVersionService service;

    UpdateDownloadCallback(UpdateVersionService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        service.notificationHelper.sendNotification("食安侠", "正在下载新版本...", 0, null);
    }

    @Override
    public void onSuccess(File result) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // The APK is exposed as a content URI through the app's FileProvider authority, with the
        // package-archive MIME type so the installer handles it.
        installIntent.setDataAndType(FileUriUtils.getUriForFile(service, "com.norvania.shianxia.fileprovider", result),
                "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a Service context, and the read-grant flag
        // lets the installer open the content URI.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 通知栏点击同样打开安装界面
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, installIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Progress 100 with the PendingIntent lets a tap on the notification open the installer
        // again.
        service.notificationHelper.sendNotification("食安侠", "下载完成，点击安装", 100, pendingIntent);
        UpdateVersionHelper.closeSystemDialogs(service);
        service.startActivity(installIntent);
        // The service has no more work once the installer is launched.
        service.stopSelf();
    }

    @Override
    public void onFailure() {
        // The notification is removed before the failure toast, and the service stops, so a retry
        // needs a new start command.
        service.notificationHelper.cancelNotification();
        ToastUtil.show("下载失败，请重试");
        service.stopSelf();
    }

    @Override
    public void onProgress(int progress) {
        service.notificationHelper.sendNotification("食安侠", "正在下载新版本 " + progress + "%", progress, null);
    }
}
