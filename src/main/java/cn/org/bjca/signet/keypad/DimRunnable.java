/*
 * Sets the activity window alpha to 0.7f through KeypadPopup, dimming it to 70% opacity.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;

final class DimRunnable implements Runnable {
	private final Activity activity;

	DimRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		KeypadPopup.setWindowAlpha(activity, 0.7f);
	}
}
