/*
 * Runnable posted by KeypadDismissListener that sets the activity window's alpha back to fully
 * opaque (1.0).
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;

final class RestoreAlphaRunnable implements Runnable {
    private final Activity activity;

    RestoreAlphaRunnable(KeypadDismissListener outer, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        KeypadPopup.setWindowAlpha(this.activity, 1.0f);
    }
}
