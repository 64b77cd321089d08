/*
 * Sends a new personal seal image to the server with the user's access token. When the server
 * answers result code "0", it stores the image locally and finishes with code "0000". The
 * background step builds a SessionRequest and keeps the response and errorMessage in fields.
 * onPostExecute then either saves the image or shows a confirm popup closed by
 * DismissClickListener, casting the context to Activity.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.main.SignResultHelper;
import cn.org.bjca.signet.message.PlainResponse;
import cn.org.bjca.signet.message.SessionRequest;

public final class UpdateSealTask extends AsyncTask<Object, Object, Boolean> {
	private Context context;
	private String userId;
	private String imageBase64;
	private ProgressDialog progressDialog;
	private PlainResponse response;
	private SessionRequest request;
	private String errorMessage;
	private int requestCode;

	public UpdateSealTask(Context context, String userId,
			String imageBase64, int requestCode) {
		this.context = context;
		this.imageBase64 = imageBase64;
		this.userId = userId;
		this.requestCode = requestCode;
	}

	private Boolean updateSealInBackground() {
		request = new SessionRequest();
		// The token is read under KEY_ACCESS_TOKEN plus the user id, the same per-user key that
		// SignAuthTask uses.
		request.setSessionId(SignetPrefs.getDecryptedPref(context, "KEY_ACCESS_TOKEN" + userId));
		// The data-URL prefix "data:image/png;base64," is removed so only the Base64 body is sent,
		// in the request's token slot. A string without the prefix is sent unchanged.
		request.setToken(imageBase64.replace("data:image/png;base64,", ""));
		try {
			response = SignetHttpClient.requestWithRetry(
					"m/updatepersonalseal", JsonUtil.toJson(request),
					PlainResponse.class);
			// Any code other than "0" (compared ignoring case) is a failure carrying the server's
			// message.
			if (!response.getResultCode().equalsIgnoreCase("0")) {
				errorMessage = response.getResultMessage();
				return false;
			}
		} catch (Exception e) {
			// Any exception, including a network failure, prints its stack trace and keeps its
			// message for the popup.
			e.printStackTrace();
			errorMessage = e.getMessage();
			return false;
		}
		return true;
	}

	@Override
	protected final Boolean doInBackground(Object... arg0) {
		return this.updateSealInBackground();
	}

	@Override
	protected final void onPostExecute(Boolean success) {
		DialogHelper.dismissProgressDialog(progressDialog);
		if (success) {
			// The image is stored under KEY_SIGN_IMAGE plus the user id, with the same prefix
			// removed, so the stored value equals what was sent.
			SignetPrefs.putEncryptedPref(context, "KEY_SIGN_IMAGE" + userId,
					imageBase64.replace("data:image/png;base64,", ""));
			SignResultHelper resultHelper = new SignResultHelper(context);
			resultHelper.finishWithResult("0000", requestCode);
		} else {
			DismissClickListener dismissClickListener = new DismissClickListener(this);
			DialogHelper.showConfirmPopup((Activity)context, "提示", errorMessage, "关闭", dismissClickListener);
		}
		super.onPostExecute(success);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogHelper
				.showProgressDialog(context, "签名更新中,请稍候...");
	}

}
