/*
 * Reacts to a popup closing by handing a WindowAlphaRestorer, built from this listener and the
 * stored activity, to that activity's UI thread.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final Activity activity;

    PopupDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        Activity activity = this.activity;
        // runOnUiThread runs the task at once when already on the UI thread, otherwise queues it
        // there.
        activity.runOnUiThread(new WindowAlphaRestorer(this, activity));
    }
}
