/*
 * On keypad dismissal, restores full window alpha on the UI thread and, unless
 * KeypadPopup.completed was set by a finished entry, reports cancellation error E0006 with the
 * stored code.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.widget.PopupWindow;

import cn.org.bjca.signet.main.SignResultHelper;

final class PinDismissListener implements PopupWindow.OnDismissListener {
	private final Activity activity;
	private final int code;

	PinDismissListener(Activity activity,int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public final void onDismiss() {
		activity.runOnUiThread(new DimRestoreRunnable(this, activity));
		if (!KeypadPopup.completed) {
			new SignResultHelper(activity).finishWithSignError("", "", "", "E0006", code);
		}
	}
}
