package com.norvania.shianxia.ui.main.activity;

import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * Runs on the UI thread when PicPreviewActivity's image download fails. It dismisses the loading
 * dialog and shows a toast asking the user to try again.
 */
class DownloadFailureTask implements Runnable {

    final DownloadImageCallback host;

    DownloadFailureTask(DownloadImageCallback callback) {
        host = callback;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
        ToastUtil.show("下载失败，请重试");
    }
}
