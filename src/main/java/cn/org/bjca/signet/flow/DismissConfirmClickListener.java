/*
 * Click handler that only closes the confirm popup; neither constructor keeps the task passed to
 * it, so the user stays on the page.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class DismissConfirmClickListener implements View.OnClickListener {

    DismissConfirmClickListener(IdCardUploadTask task) {
    }

    DismissConfirmClickListener(UploadIdCardTask task) {
    }

    /**
     * 关闭提示框
     *
     * @param view 视图
     */
    @Override
    public void onClick(View view) {
        DialogHelper.dismissConfirmPopup();
    }
}
