/*
 * On click, opens a confirm dialog reading "Notice" / "Please re-apply for the offline
 * certificate" / "OK". Confirming is handled by ReapplyConfirmListener with the same user id and
 * activity.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class ReapplyClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String userId;
    private final Activity parentActivity;

    /**
     * In showKeypad, str is the identity argument and both activities are the same object.
     */
    ReapplyClickListener(Activity activity, String str, Activity activity2) {
        this.activity = activity;
        this.userId = str;
        this.parentActivity = activity2;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.showConfirmPopup(this.activity, "提示", "请重新申请离线证书", "确定", new ReapplyConfirmListener(this, this.userId, this.parentActivity));
    }
}
