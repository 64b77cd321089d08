/*
 * Sets the activity's window alpha back to 1f, fully opaque, through DialogHelper whenever it is
 * run.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;

final class AlphaRestoreRunnable implements Runnable {
	private final Activity activity;

	AlphaRestoreRunnable(DismissRestoreListener listener,
			Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		DialogHelper.restoreWindowAlpha(activity, 1f);
	}
}
