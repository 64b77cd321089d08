/*
 * Closes the confirm popup that PrecheckTask shows on failure; for request codes other than 1012
 * and 1014 it also ends the flow with error code E0004 through SignResultHelper.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

/**
 * 错误报告单击监听器
 */
final class ErrorReportClickListener implements View.OnClickListener {
    /**
     * 校验任务
     */
    private PrecheckTask precheckTask;

    /**
     * 错误报告单击监听器
     *
     * @param precheckTask 校验任务
     */
    ErrorReportClickListener(PrecheckTask precheckTask) {
        this.precheckTask = precheckTask;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.dismissConfirmPopup();
        // For 1012 or 1014 only the popup closes and the current page stays as it is.
        if (precheckTask.requestCode == 1012 || precheckTask.requestCode == 1014) {
        } else {
            final SignResultHelper rs = new SignResultHelper(precheckTask.context);
            rs.finishWithSignError("", "", "", "E0004", precheckTask.requestCode);
        }
    }
}
