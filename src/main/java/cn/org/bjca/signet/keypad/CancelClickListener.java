/*
 * Cancel button of the certificate-deletion prompt; it only closes the back popup and changes
 * nothing else.
 */
package cn.org.bjca.signet.keypad;

import android.view.View;

import cn.org.bjca.signet.dialog.DialogHelper;

final class CancelClickListener implements View.OnClickListener {
	CancelClickListener(CertDeleteClickListener deleteClickListener) {
	}

	@Override
	public final void onClick(View v) {
		DialogHelper.dismissBackPopup();
	}
}
