/*
 * Handles the "return" button of the popup that SignDataTask shows on failure, reading that task's
 * package-visible fields.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

/**
 * 提示框“返回”按钮监听类
 */
final class CancelSignListener implements View.OnClickListener {

    private SignDataTask owner;

    /**
     * 构造函数
     * 
     * @param owner 使用者类对象
     */
    CancelSignListener(SignDataTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // For resultCode -1 the popup is only closed, which matches SignDataTask showing just a
        // toast for -1. Any other code finishes with E0001 and the cert id.
        if (owner.resultCode != -1) {
            DialogHelper.dismissBackPopup();
            new SignResultHelper(owner.activity).finishWithSignError("", "", owner.certId, "E0001", owner.resultCode);
        } else {
            DialogHelper.dismissBackPopup();
        }
    }
}
