/*
 * Close-button handler for the SelfRegisterTask failure popup. It only dismisses the confirm
 * popup; the owner passed in is not kept, and no error result is sent.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

/**
 * 提示框“关闭”按钮监听类
 */
final class SelfRegCloseListener implements View.OnClickListener {

    /**
     * 构造函数
     * 
     * @param owner 使用者类对象
     */
    SelfRegCloseListener(SelfRegisterTask owner) {

    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissConfirmPopup();
    }
}
