/*
 * Retry button of SignTask's failure dialog: it closes the dialog and reopens authentication for
 * the same request. A seal value of AUTH reopens the fingerprint popup; any other value reopens
 * the keypad with action userSignDataFinish, which PinVerifyRunnable routes back to a signing
 * task.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class SignRetryClickListener implements View.OnClickListener {
	private SignTask task;

	SignRetryClickListener(SignTask the) {
		this.task = the;
	}

	@Override
	public final void onClick(View v) {
		DialogHelper.dismissBackPopup();
		if(task.signRequest.getSealValue().equalsIgnoreCase("AUTH")) {
			DialogHelper.showFingerprintPopup(task.docId, task.webView, task.activity, null, task.signType, task.certType, task.extra, task.signRequest,null);						

		}else {
			KeypadPopup.showFingerprintKeypad(null, task.docId, task.webView, task.activity, null, task.signType, 
					task.certType, "userSignDataFinish", task.extra, task.signRequest, null);			
		}
	}
}
