/*
 * Back button of SignTask's failure dialog: it closes the dialog and, unless certType is -1,
 * finishes with error E0001 and the task's extra data.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class SignBackClickListener implements View.OnClickListener {
	private SignTask task;

	SignBackClickListener(SignTask the) {
		this.task = the;
	}

	@Override
	public final void onClick(View v) {
		// -1 is the same value SignTask treats as having no result to report, so then only the
		// dialog closes.
		if (task.certType != -1) {
			DialogHelper.dismissBackPopup();
			new SignResultHelper(task.activity).finishWithSignError("", "", task.extra, "E0001", task.certType);
		} else {
			DialogHelper.dismissBackPopup();
		}
	}
}
