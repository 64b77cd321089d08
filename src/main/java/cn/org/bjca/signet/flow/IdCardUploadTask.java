/*
 * Uploads the front and back ID card photos in the background, then stores both returned file ids
 * and starts a PrecheckTask with them and the user's name and ID number. onPreExecute shows a
 * progress dialog. doInBackground runs the uploads and leaves the file ids, user data and
 * errorMessage in fields, and onPostExecute reads those fields on the UI thread. Any failed step
 * ends with a confirm popup showing errorMessage, which casts the context to Activity.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.helper.bean.BaseSignRequest;
import cn.org.bjca.signet.helper.bean.ImageBean;
import cn.org.bjca.signet.message.ResultMessage;
import cn.org.bjca.signet.message.SignRequest;

public final class IdCardUploadTask extends AsyncTask<Object, Object, Boolean> {
	private ProgressDialog progressDialog;
	private Context context;
	private WebView webView;
	private int requestCode;
	private String idCardHeadCode;
	private String userName;
	private String userIdNum;
	private ImageBean posResponse;
	private ImageBean negResponse;
	private String errorMessage;
	private String posFileId;
	private String negFileId;
	private boolean success;

	public IdCardUploadTask(Context context, WebView webView, int requestCode) {
		success = false;
		posResponse = null;
		negResponse = null;
		this.context = context;
		this.webView = webView;
		this.requestCode = requestCode;
	}

	/**
	 * The front side is uploaded first, and the back side only when the front's result code is
	 * "0". The method returns the success flag, and any exception returns false with the
	 * exception's message.
	 */
	private Boolean uploadIdCardInBackground() {
		try {
			// The file name is a fixed prefix, the value stored under TMP_POSPIC_RANDOM and
			// ".jpg"; a missing pref would put "null" into the name by string concatenation.
			posResponse = JsonUtil.fromJson(SignetHttpClient.uploadFile(context, "ID_CARD_PIC_POSITIVE"
					+ SignetPrefs.getPref(context, "TMP_POSPIC_RANDOM") + ".jpg"),ImageBean.class);
			if (posResponse != null && posResponse.getResultCode().equalsIgnoreCase("0")) {
				posFileId = posResponse.getImage();
				negResponse = JsonUtil.fromJson(SignetHttpClient.uploadFile(context, "ID_CARD_PIC_NEGTIVE"
						+ SignetPrefs.getPref(context, "TMP_NEGPIC_RANDOM") + ".jpg"),ImageBean.class);
				// A null response sets a network-unavailable message, and any code other than "0"
				// (compared ignoring case) takes the server's message; both leave success false.
				if (negResponse != null && negResponse.getResultCode().equalsIgnoreCase("0")) {
					negFileId = negResponse.getImage();
					success = true;
				}else{
					success = false;
					if (negResponse == null) {
						errorMessage = "网络不可用";
					} else {
						errorMessage = negResponse.getResultMessage();
					}
				}
				// the user's identity data is sent once the front side is uploaded
				userName = SignetPrefs.getPref(context, "KEY_USER_NAME_INFO");
				userIdNum = SignetPrefs.getPref(context, "KEY_USER_IDNUM_INFO");
				idCardHeadCode = SignetPrefs.getPref(context, "KEY_IDCARD_HEAD_CODE");
				// The request's slots carry other data: the app id goes in signType, the ID number
				// in signData, "SF" in timestamp, the head code in userId and the name in certId.
				SignRequest request = new SignRequest();
				request.setSignType(SignetPrefs.getDecryptedPref(context, "KEY_APP_ID"));
				request.setSignData(userIdNum);
				request.setTimestamp("SF");
				request.setUserId(idCardHeadCode);
				request.setCertId(userName);
				// This request runs whether or not the back side succeeded, and its ResultMessage
				// is not checked. Only an exception thrown from it turns the run into a failure.
				SignetHttpClient.requestWithRetry("m2/uploadidcardimage",
						JsonUtil.toJson(request), ResultMessage.class);
			} else {
				success =  false;
				if (posResponse == null) {
					errorMessage = "网络不可用";
				} else {
					errorMessage = posResponse.getResultMessage();
				}
			}

		} catch (Exception e) {
			errorMessage = e.getMessage();
			success = false;
			return false;
		}
		return success;
	}

	@Override
	protected final Boolean doInBackground(Object... arg0) {
		return this.uploadIdCardInBackground();
	}

	@Override
	protected final void onPostExecute(Boolean success) {
		DialogHelper.dismissProgressDialog(progressDialog);
		// The BaseSignRequest slots are reused: the ID number as certificate, the name as
		// signature, "SF" as public key, the back file id as hash and the front file id as nonce.
		if (success) {
			SignetPrefs.putEncryptedPref(context, "KEY_POS_FILE_ID",posFileId);
			SignetPrefs.putEncryptedPref(context, "KEY_NEG_FILE_ID",negFileId);
			BaseSignRequest baseSignRequest = new BaseSignRequest();
			baseSignRequest.setCertificate(userIdNum);
			baseSignRequest.setSignature(userName);
			baseSignRequest.setPublicKey("SF");
			baseSignRequest.setHash(negFileId);
			baseSignRequest.setNonce(posFileId);
			new PrecheckTask(context, baseSignRequest, requestCode, webView)
					.execute((Object) null);
		} else {
			DismissConfirmClickListener dismissListener = new DismissConfirmClickListener(this);
			DialogHelper.showConfirmPopup((Activity)context, "提示", errorMessage, "关闭", dismissListener);
		}
		super.onPostExecute(success);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogHelper.showProgressDialog(context, "请稍候...");
	}
}
