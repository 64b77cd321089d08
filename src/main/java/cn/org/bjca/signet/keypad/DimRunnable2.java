/*
 * Sets the activity window alpha to 0.7f through KeypadPopup, dimming it to 70% opacity.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;

final class DimRunnable2 implements Runnable {
	private final Activity activity;

	DimRunnable2(Activity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void run() {
		KeypadPopup.setWindowAlpha(activity, 0.7f);
	}
}
