/*
 * OK button of a keypad popup: it dismisses the popup and finishes with error E0006 under the
 * fixed code 1051 rather than a supplied one.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import cn.org.bjca.signet.main.SignResultHelper;

final class PopupOkClickListener2 implements View.OnClickListener {
	private final PopupWindow popup;
	private final Activity activity;

	PopupOkClickListener2(PopupWindow popup, Activity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();

		new SignResultHelper(activity).finishWithSignError("", "", "", "E0006", 1051);
	}
}
