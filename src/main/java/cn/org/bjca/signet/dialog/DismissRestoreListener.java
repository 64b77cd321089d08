/*
 * When a popup is dismissed, posts an AlphaRestoreRunnable to the activity's UI thread so the
 * window returns to full opacity.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;
import android.widget.PopupWindow;

final class DismissRestoreListener implements PopupWindow.OnDismissListener {
	private final Activity activity;

	DismissRestoreListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.runOnUiThread(new AlphaRestoreRunnable(this, activity));
	}
}
