/*
 * Close button of a keypad popup: it dismisses the popup and finishes the flow with error E0006
 * and the code the caller supplied.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import cn.org.bjca.signet.main.SignResultHelper;

final class PopupCloseClickListener implements View.OnClickListener {
	private final PopupWindow popup;
	private final Activity activity;
	private final int code;

	PopupCloseClickListener(PopupWindow popup, Activity activity,
			int code) {
		this.popup = popup;
		this.activity = activity;
		this.code = code;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();

		// The code is passed through unchanged as the result code for SignResultHelper.
		new SignResultHelper(activity).finishWithSignError("", "", "", "E0006", code);
	}
}
