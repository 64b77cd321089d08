/*
 * Batch-signs a list of data items in the background with a PIN. It returns the per-item results
 * to the caller, or shows a toast when there is no caller. The constructor stores the inputs,
 * doInBackground calls SignService.signDataBatch and keeps signDataInfos, and onPostExecute uses
 * them on the UI thread. On failure a popup offers RetryClickListener and CancelClickListener,
 * which read the package-visible fields.
 */
package cn.org.bjca.signet.flow;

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

public final class SignTask2 extends AsyncTask<Object, Object, Boolean> {
	private ProgressDialog progressDialog;
	private String errorMessage;
	private String pinCode;
	String dataId = null;
	WebView webView = null;
	Activity activity = null;
	int requestCode;
	/**
	 * Supplies the data list, certificate value, sign value and seal value; a seal value of "AUTH"
	 * also sends a retry through the fingerprint popup instead of the keypad.
	 */
	SignDataResultResponse signParams;
	String certId = null;
	String appId = null;
	private List<SignDataInfos> signDataInfos;

	public SignTask2(Activity activity, String pinCode, String certId, String dataId,
			SignDataResultResponse response, WebView webView, int requestCode,
			String appId) {
		this.dataId = dataId;
		this.signParams = response;
		this.activity = activity;
		this.pinCode = pinCode;
		this.certId = certId;
		this.webView = webView;
		this.requestCode = requestCode;
		this.appId = appId;
	}

	private Boolean signInBackground() {
		try {
			// An empty PIN fails before any signing call and sets the message asking for a PIN of
			// 6 to 12 characters.
			if (Base64Util.isEmpty(pinCode)) {
				errorMessage = "请输入6-12位口令";
				return false;
			}
			signDataInfos = SignService
					.signDataBatch(signParams.getSignDataList(), certId,
							signParams.getCertValue(),
							signParams.getSignValue(),
							signParams.getSealValue(), pinCode, appId, dataId);

		} catch (SignetException e) {
			this.errorMessage = e.getMessage();
			return false;
		}
		return true;
	}

	@Override
	protected final Boolean doInBackground(Object... arg0) {
		return this.signInBackground();
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		DialogHelper.dismissProgressDialog(progressDialog);
		if (result) {
			// The no-cert flag and the temporary PIN are cleared only after success.
			SignetPrefs.putPref(activity, "KEY_NO_CERT_FLAG","");
			SignetPrefs.putPref(activity, "KEY_TMP_PIN","");
			// An empty appId or a requestCode of -1 only shows a toast. For example, appId "a1"
			// with requestCode 3 sends the signed items back through finishWithSignDatas.
			if(Base64Util.isEmpty(appId) || requestCode == -1){
				Toast.makeText(activity, "签名成功", Toast.LENGTH_SHORT).show();
			}else{
				SignResultHelper resultHelper = new SignResultHelper(activity);
				resultHelper.finishWithSignDatas(certId, requestCode, signParams.getSignValue(), 
						signDataInfos,signParams.getSealValue(), appId);
			}
		} else {
			String messageString = errorMessage;
			RetryClickListener retryClickListener = new RetryClickListener(
					this);
			CancelClickListener cancelClickListener = new CancelClickListener(
					this);
			DialogHelper.showBackPopup(activity, "提示", messageString, "重试",
					retryClickListener, "返回", cancelClickListener);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogHelper
				.showProgressDialog(activity, "请稍候...");
	}
}
