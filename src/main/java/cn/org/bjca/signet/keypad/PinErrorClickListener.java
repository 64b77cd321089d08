/*
 * Close button of a PIN error dialog: it closes the confirm popup and finishes the flow with error
 * E0006 and the code given, which PinVerifyRunnable supplies from certType.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class PinErrorClickListener implements View.OnClickListener {
	private final Activity activity;
	private final int code;
	
	PinErrorClickListener(PinVerifyRunnable pinVerifyRunnable, Activity activity,int code) {
		this.activity = activity;
		this.code = code; 
	}
	@Override
	public void onClick(View v) {
			DialogHelper.dismissConfirmPopup();
			new SignResultHelper(activity).finishWithSignError("", "", "", "E0006", code);
	}
}
