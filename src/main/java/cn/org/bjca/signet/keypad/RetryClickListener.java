/*
 * Button handler for a SignWithPinTask error message: it closes the popup that showed the text and
 * finishes with E0006, code 1009 and the task's sign data.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

final class RetryClickListener implements View.OnClickListener {
	private final String text;
	private SignWithPinTask owner;

	RetryClickListener(SignWithPinTask the, String text) {
		this.owner = the;
		this.text = text;
	}

	@Override
	public final void onClick(View v) {
		// The popup to close is chosen from the text: one containing 请 or 分钟 closes the confirm
		// popup, anything else closes the back popup.
		if (text.contains("请") || text.contains("分钟")) {
			DialogHelper.dismissConfirmPopup();
		} else {
			DialogHelper.dismissBackPopup();
		}

		new SignResultHelper(owner.activity).finishWithSignError("", "", owner.signData, "E0006", 1009);
	}
}
