/*
 * Handles the reply to a signature-configuration request for CAReportPreviewActivity: it first
 * dismisses the loading dialog, then either shows a failure toast or opens a SignDataDialog that
 * lists the configurations.
 */
package com.norvania.calib.activity;

import app.util.ToastUtil;
import com.norvania.calib.bean.SignConfigsListBean;
import com.norvania.calib.widget.SignDataDialog;
import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import okhttp3.Call;
import okhttp3.Response;

class SignConfigCallback extends ResultCallback<SignConfigsListBean> {
    final CAReportPreviewActivity activity;

    SignConfigCallback(CAReportPreviewActivity caReportPreviewActivity) {
        this.activity = caReportPreviewActivity;
    }

    @Override
    public void onSuccess(Call call, Response response, SignConfigsListBean signConfigsListBean) {
        LoadingDialog.dismiss();
        // A null bean, a null list and an empty list are all treated as failure.
        if (signConfigsListBean == null || signConfigsListBean.getSignConfigs() == null || signConfigsListBean.getSignConfigs().size() <= 0) {
            ToastUtil.show("签章失败");
            return;
        }
        // The dialog is stored on the activity, so SignSelectListener can later dismiss it through
        // the activity after a valid choice.
        this.activity.commonDialog = new SignDataDialog(this.activity);
        this.activity.commonDialog.setSignConfigs(signConfigsListBean.getSignConfigs());
        this.activity.commonDialog.setOnSignSelectedListener(new SignSelectListener(this));
        this.activity.commonDialog.show();
    }

    @Override
    public void onFailure(Call call, Exception exc) {
        // A network failure only closes the loading dialog; no message is shown.
        LoadingDialog.dismiss();
    }
}
