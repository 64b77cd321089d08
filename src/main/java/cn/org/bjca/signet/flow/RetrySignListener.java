/*
 * Handles the "retry" button of the SignDataTask failure popup. It hides the popup content and
 * reopens PIN entry with the task's data id, cert id, sign session and extra params.
 */
package cn.org.bjca.signet.flow;

import android.view.View;
import android.widget.LinearLayout;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.keypad.KeypadPopup;

/**
 * 提示框“重试”按钮监听类
 */
final class RetrySignListener implements View.OnClickListener {

    private SignDataTask owner;

    /**
     * 构造函数
     * 
     * @param owner 使用者类对象
     */
    RetrySignListener(SignDataTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The parent of the button's parent is taken as the popup content view, so the button must
        // sit two LinearLayouts deep.
        LinearLayout linearLayout = ((LinearLayout) v.getParent());
        LinearLayout content = ((LinearLayout) linearLayout.getParent());
        content.setVisibility(View.INVISIBLE);

        // 签名任务不携带证书用途，始终为空
        String subject = null;

        if ("AUTH".equalsIgnoreCase(subject)) {
            DialogHelper
                    .showFingerprintPopup(owner.dataId, owner.webView, owner.activity, null, owner.extraParam, owner.resultCode, owner.certId,
                            null, owner.signSession);
        } else {
            // Reopens the keypad with the action name "userSignData" and the owner's resultCode,
            // so the retry keeps the session and cert of the first call.
            KeypadPopup.showFingerprintKeypad(null, owner.dataId, owner.webView, owner.activity, null, owner.extraParam, owner.resultCode,
                    "userSignData", owner.certId, null, owner.signSession);
        }
    }
}
