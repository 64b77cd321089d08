/*
 * Batch-signs the request's data list with the entered PIN on a background thread. A progress
 * dialog opens before the work; the background step calls SignService.signDataBatch and keeps
 * either the results or an error message; the UI step then closes the dialog. On success it clears
 * the no-certificate flag and temporary PIN, then reports the signed data or shows a toast. On
 * failure it offers retry or back, and those listeners read this task's package-visible fields.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.Toast;

import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.crypto.SignService;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.main.SignResultHelper;
import cn.org.bjca.signet.message.SignDataResultResponse;

import java.util.List;

public final class SignTask extends AsyncTask {
	private List<SignDataInfos> signDataInfos;
	Activity activity = null;
	private String signData;
	SignDataResultResponse signRequest;
	String signType = null;
	int certType;
	String docId;
	WebView webView;
	String extra;
	/**
	 * Filled only on failure and shown as the retry dialog's message.
	 */
	private String errorMessage;
	private ProgressDialog progressDialog;

	public SignTask(Activity activity, String signData, String docId,
			String signType, SignDataResultResponse signRequest, WebView webView,
			int certType, String extra) {
		this.signType = signType;
		this.signRequest = signRequest;
		this.activity = activity;
		this.signData = signData;
		this.docId = docId;
		this.webView = webView;
		this.certType = certType;
		this.extra = extra;
	}

	private Boolean doSign() {
		try {
			// A PIN judged empty by Base64Util.isEmpty fails before any signing, with a message
			// asking for a PIN of 6 to 12 digits.
			if (Base64Util.isEmpty(signData)) {
				errorMessage = "请输入6-12位口令";
				return false;
			}

			signDataInfos = SignService.signDataBatch(signRequest.getSignDataList(), docId,
					signRequest.getCertValue(), signRequest.getSignValue(), signRequest.getSealValue(), signData, extra,signType);
			return true;
		} catch (SignetException e) {
			errorMessage = e.getMessage();
			return false;
		}
	}

	@Override
	protected final Object doInBackground(Object... args) {
		return doSign();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean isSuccessful = (Boolean) result;
		super.onPostExecute(isSuccessful);

		DialogHelper.dismissProgressDialog(progressDialog);

		if (isSuccessful) {
			// Both values are cleared only after a successful signing.
			SignetPrefs.putPref(activity,
					"KEY_NO_CERT_FLAG", "");
			SignetPrefs.putPref(activity, "KEY_TMP_PIN", "");

			// A result is reported only with non-empty extra and a certType other than -1;
			// otherwise a success toast is all that shows.
			if (!Base64Util.isEmpty(extra) && certType != -1) {
				new SignResultHelper(activity).finishWithSignDatas(docId,
						certType, 
						signRequest.getSignValue(),
						signDataInfos,
						signRequest.getSealValue(),
						extra);
			} else {
				Toast.makeText(activity, "签名成功",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			String text = errorMessage;
			// Both listeners keep this task, so a retry reuses its request, document id and web
			// view.
			SignRetryClickListener onOk = new SignRetryClickListener(this);
			SignBackClickListener onBack = new SignBackClickListener(this);
			DialogHelper.showBackPopup(activity, "提示", text,
					"重试", onOk, "返回",
					onBack);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogHelper.showProgressDialog(activity,
				"请稍候...");
	}
}
