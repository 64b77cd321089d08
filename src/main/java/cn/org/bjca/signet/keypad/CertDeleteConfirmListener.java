/*
 * Handles the confirming press for certificate deletion: it flags the keypad as completed, closes
 * both popups, then posts CertResetRunnable to the UI thread.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import cn.org.bjca.signet.dialog.DialogHelper;

final class CertDeleteConfirmListener implements View.OnClickListener {
	private final Activity activity;
	private final PopupWindow popup;
	private final String userId;
	private final View view;

	CertDeleteConfirmListener(CertDeleteClickListener certDeleteClickListener,
			PopupWindow popup, Activity activity,
			String userId, View view) {
		this.popup = popup;
		this.activity = activity;
		this.userId = userId;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
	
		

		// Set before the keypad popup is dismissed, so a dismiss listener that checks this flag,
		// such as PinDismissListener, does not report cancellation error E0006.
		KeypadPopup.completed = true;
		
		popup.dismiss();
		DialogHelper.dismissBackPopup();
		activity.runOnUiThread(new CertResetRunnable(this, activity,
				userId, view));
	}
}
