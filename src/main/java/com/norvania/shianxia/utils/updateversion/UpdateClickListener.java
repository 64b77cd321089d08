/*
 * Handles the update dialog's buttons: cancel closes it, and confirm starts the download service
 * unless it is already running, deleting any previous APK first.
 */
package com.norvania.shianxia.utils.updateversion;

import android.content.Context;
import android.content.Intent;

import app.util.StorageUtils;
import app.util.ToastUtil;

import com.norvania.shianxia.model.domain.AppConfigBean;

import java.io.File;

final class UpdateClickListener implements UpdateDialog.UpdateDialogListener {
    final UpdateDialog dialog;
    final Context context;
    final AppConfigBean.ConfigBean.AndroidBean androidConfig;

    UpdateClickListener(UpdateDialog dialog, Context context, AppConfigBean.ConfigBean.AndroidBean androidConfig) {
        this.dialog = dialog;
        this.context = context;
        this.androidConfig = androidConfig;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        if (!UpdateVersionHelper.isServiceRunning(context, UpdateVersionService.class.getName())) {
            ToastUtil.show("开始下载新版本...");
            File apkFile = new File(StorageUtils.getDownloadDir(), UpdateVersionHelper.APK_NAME);
            // An old file with the same name is removed so the new download starts from an empty
            // path.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            Intent intent = new Intent(context, UpdateVersionService.class);
            // The URL is passed under the "downloadUrl" extra key.
            intent.putExtra("downloadUrl", androidConfig.getUpgrade_url());
            context.startService(intent);
        } else {
            ToastUtil.show("正在下载...");
        }
        // When update is "1" the dialog stays open, and since showUpdateDialog hides cancel in
        // that case, its buttons cannot close it; any other value closes it here.
        if(!androidConfig.getUpdate().equals("1")){
            dialog.dismiss();
        }
    }
}
