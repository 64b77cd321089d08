/*
 * Confirm-button handler for a RegWithAuthCodeTask error popup. It closes the popup and finishes
 * with error code E0004, passing the owner's context and requestCode and empty strings for the
 * other fields.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

/**
 * 提示框“确定”按钮监听类
 */
final class ErrorE0004Listener implements View.OnClickListener {

    private RegWithAuthCodeTask owner;

    /**
     * 构造函数
     * 
     * @param owner
     *            使用者类对象
     */
    ErrorE0004Listener(RegWithAuthCodeTask owner) {
        this.owner = owner;
    }

    @Override
	public final void onClick(View v) {
        DialogHelper.dismissConfirmPopup();
        new SignResultHelper(owner.context).finishWithSignError("", "", "", "E0004", owner.requestCode);
    }
}
