/*
 * Cancel button handler: ends the signature capture with result code 312 without storing any
 * image.
 */
package cn.org.bjca.signet.main;

import android.view.View;

final class SignCancelClickListener implements View.OnClickListener {
	private CaptureSignActivity activity;

	SignCancelClickListener(CaptureSignActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.setResult(312);
		activity.finish();
	}
}
