/*
 * Confirm-button handler for the AppPolicyTask error popup. It closes the popup, then finishes
 * with E0012 using the task's context and requestType, with empty strings for the remaining
 * fields.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

/**
 * 提示框“确定”按钮监听类
 */
final class ErrorE0012Listener implements View.OnClickListener {

    private AppPolicyTask owner;

    /**
     * 构造函数
     * 
     * @param owner
     *            使用者类对象
     */
    ErrorE0012Listener(AppPolicyTask owner) {
        this.owner = owner;
    }

    @Override
	public final void onClick(View v) {
        DialogHelper.dismissConfirmPopup();
        new SignResultHelper(owner.context).finishWithSignError("", "", "", "E0012", owner.requestType);
    }
}
