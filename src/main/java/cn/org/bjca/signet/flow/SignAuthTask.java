/*
 * Signs a document in the background with the account's stored access token and the entered PIN.
 * It then either returns the signature and the RSA signing certificate to the caller or shows a
 * failure popup. The constructor reads the token, doInBackground calls SignService.signDocument,
 * and onPostExecute reads the result fields on the UI thread. ConfirmClickListener and
 * ErrorClickListener read the package-visible fields to retry or cancel, and the popups cast the
 * context to Activity.
 */
package cn.org.bjca.signet.flow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.crypto.SignService;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

@SuppressLint("NewApi")
public final class SignAuthTask extends AsyncTask<Object, Object, Boolean> {
	private ProgressDialog progressDialog;
	String signImage;
	String accountId;
	String certId;
	int requestCode;
	private String accessToken = null;
	WebView webView = null;
	private String pinCode = null;
	private String signedResult;
	public SignAuthTask(String accountId,Context context,String certId,String pinCode,
			WebView webView,String signImage,int requestCode) {
		this.signImage = "";
		this.context = null;
		this.accessToken = null;
		this.accountId = accountId;
		this.certId = certId;
		this.pinCode = pinCode;
		this.context = context;
		this.webView = webView;
		this.signImage = signImage;
		this.requestCode = requestCode;
		// The token key is KEY_ACCESS_TOKEN followed by the account id, so each account reads its
		// own token.
		accessToken = SignetPrefs.getDecryptedPref(context, "KEY_ACCESS_TOKEN"+accountId);
	}
	
	private Boolean signInBackground() {
		try {
			// An empty PIN fails before any signing call and sets the message asking for a PIN of
			// 6 to 12 characters.
			if (Base64Util.isEmpty(pinCode)) {
				errorMessage = "请输入6-12位口令";
				return false;
			}
			signedResult = SignService.signDocument(accountId, certId, pinCode,
					 accessToken, signImage);
		} catch (SignetException e) {
			this.errorMessage = e.getMessage();
			return false;
		}
		return true;
	}

	@Override
	protected final Boolean doInBackground(Object... params) {
		return this.signInBackground();
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		DialogHelper.dismissProgressDialog(progressDialog);
		if (result) {
			String rsaSignCert = SignetPrefs.getDecryptedPref(context, "RSA_SIGN_CERT"+accountId);
			SignResultHelper resultHelper = new SignResultHelper(context);
			// Success is reported through finishWithSignError with code "0000" and the fixed
			// request code 1009 rather than the task's requestCode. The certificate is read per
			// account from RSA_SIGN_CERT plus the account id.
			resultHelper.finishWithSignError(signedResult,rsaSignCert,certId,"0000",1009);
		} else {
			// contains is called on this message, so both failure paths in signInBackground must
			// leave a non-null message.
			String errorMsg = errorMessage;
			ConfirmClickListener confirmClickListener = new ConfirmClickListener(this);
			ErrorClickListener errorClickListener = new ErrorClickListener(this);
			// a frozen or locked account offers no retry
			if (errorMsg.contains("冻结") || errorMsg.contains("锁定")) {
				DialogHelper.showConfirmPopup((Activity)context, "提示", errorMsg, "取消",errorClickListener);
			}else{
				// In this popup the retry button runs ConfirmClickListener, which signs again, and
				// the cancel button runs ErrorClickListener.
				DialogHelper.showBackPopup((Activity)context, "提示", errorMsg, "重试", confirmClickListener,
						"取消", errorClickListener);
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogHelper.showProgressDialog(context, "签名中...");

	}
	private String errorMessage;
	Context context;

}
