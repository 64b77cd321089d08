/*
 * Runs once six PIN digits are entered: it closes the keypad and routes the PIN by action name.
 * userSignData and userSignDocu start their signing tasks, and userSignDataFinish picks SignTask
 * or SignDataTask by certificate type. checkPin encrypts the PIN with the
 * fingerprint-authenticated cipher, stores it under a per-user key and starts FingerCheckTask. A
 * failure in checkPin shows a confirm dialog whose close button ends the flow with E0006.
 */
package cn.org.bjca.signet.keypad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.flow.FingerCheckTask;
import cn.org.bjca.signet.message.AuthResponse;
import cn.org.bjca.signet.message.DetailSignResponse;
import cn.org.bjca.signet.message.SignDataResultResponse;

import javax.crypto.Cipher;

final class PinVerifyRunnable implements Runnable {
	private final PopupWindow popup;
	private final View view;
	private final Activity activity;
	private final AuthResponse authResponse;
	private final String signType;
	private final int certType;
	private final StringBuffer buffer;
	private final String action;
	private final String extra;
	private final SignDataResultResponse signRequest;
	private final DetailSignResponse detailResponse;
	private final String userId;
	private final FingerprintManager.AuthenticationResult authResult;

	PinVerifyRunnable(PinDigitClickListener pinDigitClickListener,
			PopupWindow popup, String action,
			String userId, View view, Activity activity, AuthResponse authResponse,
			String signType, int certType, StringBuffer buffer,String extra, SignDataResultResponse signRequest,DetailSignResponse detailResponse,FingerprintManager.AuthenticationResult authResult) {
		this.popup = popup;
		this.action = action;
		this.userId = userId;
		this.view = view;
		this.activity = activity;
		this.authResponse = authResponse;
		this.signType = signType;
		this.certType = certType;
		this.buffer = buffer;
		this.extra = extra;
		this.signRequest = signRequest;
		this.detailResponse=detailResponse;
		this.authResult=authResult;
	}

	/**
	 * FingerprintManager and its authentication result need API level 23, so the NewApi lint check
	 * is suppressed here.
	 */
	@SuppressLint("NewApi")
	@Override
	public final void run() {
		// Dismissing first means the dismiss listener runs after KeypadPopup.completed is already
		// true, so it reports no cancel.
		popup.dismiss();

		// The checks are separate ifs on one action string, so at most one branch runs; an unknown
		// action only closes the popup.
		if (action.equalsIgnoreCase("userSignData")) {
			new SignTask2(userId, (WebView) view, activity,
					authResponse, signType, certType, buffer
					.toString()).execute(new Void[]{null});
		}
		
		if (action.equalsIgnoreCase("userSignDocu")) {
			new SignWithPinTask(userId, activity, extra, buffer.toString(), (WebView)view,action).execute(new Void[]{null});
		}
		
		if (action.equalsIgnoreCase("userSignDataFinish")) {
			// A certificate type not listed here starts no task, so only the popup is closed.
			switch(certType) {
			case 1009:
			case 1002:
			case 1001:
			case 1035:
			case 1004:
			case 1008:
				new SignTask(activity, buffer.toString(), userId, signType, signRequest, (WebView) view, certType,extra).execute(new Void[]{null});
				break;
			// Types 1036 and 1050 sign with the detailed sign response instead of the batch sign
			// request.
			case 1036:
			case 1050:
				new SignDataTask(activity, buffer.toString(), userId, signType,detailResponse, (WebView) view, certType,extra).execute(new Void[]{null});
				break;
			}
		}
		
		if (action.equalsIgnoreCase("checkPin")) {
			try {
				String pin = buffer.toString();
				// This SymKeyUtil encryption is what FingerCheckTask receives, separate from the
				// fingerprint-bound encryption stored below; a null authResult or crypto object
				// causes a NullPointerException that the outer catch turns into the error dialog.
				String encPin = SymKeyUtil.encPin(pin);
				// encrypt the pin with the fingerprint-unlocked cipher and store the result
				Cipher cipher = authResult.getCryptoObject().getCipher();
				byte[] encPinByte = null;
				try {
					// A cipher failure is logged and passed on to the outer handler, so nothing
					// is stored.
					encPinByte = cipher.doFinal(pin.getBytes());
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
				// Base64 text lets the raw cipher output be kept in string preferences.
				String enc = Base64Util.encode(encPinByte);
				// Appending userId to the key keeps a separate stored value for each user on the
				// device.
				SignetPrefs.putEncryptedPref(activity,
						"KEY_FINGER_ENC_RESULT" + userId, enc);
				// The check task starts only after the encrypted PIN has been stored.
				new FingerCheckTask(activity,encPin,userId).execute(new Void[]{null});
			} catch (Exception e) {
				e.printStackTrace();
				// certType becomes the result code reported when the error dialog is closed.
				PinErrorClickListener submitListener = new PinErrorClickListener(this,activity,certType);
				
				DialogHelper.showConfirmPopup(activity, "提示", e.getMessage(), "关闭", submitListener);
			}
		}
	}
}
