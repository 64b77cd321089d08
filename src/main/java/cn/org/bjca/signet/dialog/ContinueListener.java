package cn.org.bjca.signet.dialog;

import android.view.View;

/**
 * 继续填写：只关闭弹窗
 */
final class ContinueListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissBackPopup();
    }
}
