/*
 * Closes the failure popup shown by FingerCheckTask and finishes the task's MSSPMainActivity,
 * passing the text 指纹设置失败 as both code and message.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.MSSPMainActivity;

/**
 * 指纹设置取消监听器
 */
final class FingerSetupCancelListener implements View.OnClickListener {
    /**
     * 指纹检测任务
     */
    private FingerCheckTask fingerCheckTask;

    /**
     * 指纹设置取消监听器
     *
     * @param fingerCheckTask 指纹检测任务
     */
    FingerSetupCancelListener(FingerCheckTask fingerCheckTask) {
        this.fingerCheckTask = fingerCheckTask;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.dismissConfirmPopup();
        // Reads the task's package-private context, which must be an MSSPMainActivity or the cast
        // throws.
        final MSSPMainActivity account = (MSSPMainActivity) fingerCheckTask.context;
        account.finishWithCodeAndMessage("指纹设置失败", "指纹设置失败");
    }
}
