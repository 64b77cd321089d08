/*
 * Close-button handler for the popup that AppConfigTask shows when fetching the app configuration
 * fails; it always dismisses the popup first.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.mssp.clientalg.util.StringUtil;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class AppConfigErrorListener implements View.OnClickListener {

    private AppConfigTask appConfigTask;

    AppConfigErrorListener(final AppConfigTask appConfigTask) {
        this.appConfigTask = appConfigTask;
    }

    @Override
    public final void onClick(final View v) {
        DialogHelper.dismissConfirmPopup();
        // The flow ends with E0006 and the task's errorCode only when no page is loaded; otherwise
        // the popup just closes and the user stays on the current page.
        if (StringUtil.isEmpty(this.appConfigTask.webView.getUrl())) {
            new SignResultHelper(
            		this.appConfigTask.context).finishWithSignError("", "", "", "E0006", 
            				this.appConfigTask.errorCode);
        }
    }

}
