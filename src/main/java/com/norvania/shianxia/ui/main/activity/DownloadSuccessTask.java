package com.norvania.shianxia.ui.main.activity;

import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * Runs on the UI thread after a successful image download. It dismisses the loading dialog and
 * shows a toast reporting success.
 */
class DownloadSuccessTask implements Runnable {

    final DownloadImageCallback host;

    DownloadSuccessTask(DownloadImageCallback callback) {
        host = callback;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
        ToastUtil.show("下载成功");
    }
}
