/*
 * When its popup closes, posts a RestoreAlphaRunnable to the activity's UI thread, so the window
 * alpha is reset there rather than inside the dismiss callback.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;
import android.widget.PopupWindow;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    private final Activity activity;

    PopupDismissListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        Activity currentActivity = this.activity;
        currentActivity.runOnUiThread(new RestoreAlphaRunnable(this, this.activity));
    }
}
