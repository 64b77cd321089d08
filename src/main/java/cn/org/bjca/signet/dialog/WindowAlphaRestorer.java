/*
 * Runnable that sets the activity's window alpha back to 1.0 through DialogHelper; the listener
 * passed to the constructor is not stored.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;

final class WindowAlphaRestorer implements Runnable {

    private final Activity activity;

    WindowAlphaRestorer(PopupDismissListener showErrorInPopup, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DialogHelper.restoreWindowAlpha(this.activity, 1.0F);
    }
}
