/*
 * Closes the activation error popup and, only when the task's WebView has no loaded URL, also ends
 * the flow with error E0006 and the task's request code.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.mssp.clientalg.util.StringUtil;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class WebErrorListener implements View.OnClickListener {
    private ActivateDeviceTask task;

    WebErrorListener(ActivateDeviceTask task) {
        this.task = task;
    }

    /**
     * 关闭提示框，webView未加载页面时返回错误结果
     *
     * @param view 视图
     */
    @Override
    public void onClick(View view) {
        DialogHelper.dismissConfirmPopup();
        // With a page loaded, the user stays on it after the popup closes.
        if (StringUtil.isEmpty(this.task.webView.getUrl())) {
            SignResultHelper resultHelper = new SignResultHelper(this.task.context);
            resultHelper.finishWithSignError("", "", "", "E0006", this.task.requestCode);
        }
    }
}
