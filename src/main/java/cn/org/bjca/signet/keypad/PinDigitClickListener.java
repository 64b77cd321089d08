/*
 * Handles the digit keys of a six-digit PIN keypad. Each press masks the next cell with an
 * asterisk and appends the digit found for the key id in KeyMapper.digitKeyIds. The buffer is
 * shared with the delete listeners and is handed on to PinVerifyRunnable. On the sixth digit it
 * flags the keypad as completed and runs PinVerifyRunnable 100 ms later with all the request data
 * it carries.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.org.bjca.signet.message.AuthResponse;
import cn.org.bjca.signet.message.DetailSignResponse;
import cn.org.bjca.signet.message.SignDataResultResponse;

final class PinDigitClickListener implements View.OnClickListener {
	private final StringBuffer buffer;
	private final EditText[] pinCells;
	private final PopupWindow popup;
	private final View view;
	private final Activity activity;
	private final AuthResponse authResponse;
	private final String signType;
	private final int certType;
	private final String action;
	private final String extra;
	private final SignDataResultResponse signRequest;
	private final DetailSignResponse detailResponse;
	private final String userId;
	private final FingerprintManager.AuthenticationResult authResult;

	PinDigitClickListener(StringBuffer buffer, EditText[] pinCells,
			PopupWindow popup, String action,
			String userId, View view, Activity activity, AuthResponse authResponse,
			String signType, int certType, String extra,SignDataResultResponse signRequest,DetailSignResponse detailResponse,FingerprintManager.AuthenticationResult authResult) {
		this.buffer = buffer;
		this.pinCells = pinCells;
		this.popup = popup;
		this.action = action;
		this.userId = userId;
		this.view = view;
		this.activity = activity;
		this.authResponse = authResponse;
		this.signType = signType;
		this.certType = certType;
		this.extra = extra;
		this.signRequest=signRequest;
		this.detailResponse=detailResponse;
		this.authResult=authResult;
	}

	@Override
	public final void onClick(View v) {
		// The cell index equals the number of digits typed so far, so the guard keeps it within
		// the six cells.
		if (buffer.length() < 6) {
			pinCells[buffer.length()].setText("*");
		}

		buffer.append(KeyMapper.digitKeyIds.get(v.getId()).charValue());

		// Equality rather than greater-or-equal, so verification is scheduled once, on the press
		// that brings the buffer to six.
		if (buffer.length() == 6) {
			// Set before PinVerifyRunnable dismisses the popup, so PinDismissListener does not
			// treat that dismissal as a cancel.
			KeypadPopup.completed = true;
			// A Handler created here posts to the clicking thread's looper, and the 100 ms delay
			// gives the last asterisk a chance to draw before the popup closes.
			Handler handler = new Handler();
			handler.postDelayed(new PinVerifyRunnable(this, popup, action,
					userId, view, activity, authResponse, signType,
					certType, buffer, extra,signRequest,detailResponse,authResult), 100);
		}
	}
}
