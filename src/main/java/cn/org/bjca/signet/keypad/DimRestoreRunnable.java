/*
 * Sets the activity window alpha back to 1f through KeypadPopup, undoing the 0.7f dimming.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;

final class DimRestoreRunnable implements Runnable {
	private final Activity activity;

	DimRestoreRunnable(PinDismissListener pinDismissListener, Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		KeypadPopup.setWindowAlpha(activity, 1f);
	}
}
