/*
 * Runnable posted when a popup closes; it sets the activity window back to full opacity through
 * DialogHelper.restoreWindowAlpha.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;

final class RestoreAlphaRunnable implements Runnable {
    private final Activity activity;

    RestoreAlphaRunnable(PopupDismissListener2 listener, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DialogHelper.restoreWindowAlpha(this.activity, 1.0F);
    }
}
