/*
 * Handles the popup's confirm button. It closes the dialog, then reports a sign error through
 * SignResultHelper with fixed code arguments.
 */
package cn.org.bjca.signet.ui;

import android.view.View;

import cn.org.bjca.signet.main.SignResultHelper;

/**
 * 点击关闭按钮监听器
 */
final class DismissClickListener implements View.OnClickListener {

    private final PopupDialog dialog;

    private PopupDialog.Builder builder;

    DismissClickListener(final PopupDialog.Builder builder, final PopupDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The builder's context is read at click time, after the popup has already been dismissed.
        new SignResultHelper(builder.context).finishWithSignError("", "", "", "E0006", 1031);
    }


}
