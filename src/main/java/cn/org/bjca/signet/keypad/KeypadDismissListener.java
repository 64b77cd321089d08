/*
 * On dismissal, restores the host window's opacity on the UI thread. Unless KeypadPopup.completed
 * was set, it also finishes the parent activity with sign error E0006.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.widget.PopupWindow;

import cn.org.bjca.signet.main.SignResultHelper;

final class KeypadDismissListener implements PopupWindow.OnDismissListener {
    private final Activity activity;
    private final Activity parentActivity;

    KeypadDismissListener(Activity activity, Activity activity2) {
        this.activity = activity;
        this.parentActivity = activity2;
    }

    @Override
    public final void onDismiss() {
        this.activity.runOnUiThread(new RestoreAlphaRunnable(this, this.activity));
        // completed is reset to false each time a keypad is shown, so closing it before completion
        // is reported as an error.
        if (!KeypadPopup.completed) {
            new SignResultHelper(this.parentActivity).finishWithSignError("", "", "", "E0006", 1051);
        }
    }
}
