/*
 * Asks the server whether the user's key is locked and, if it is not, moves on to
 * fingerprint-based document handling through SignResultHelper. doInBackground posts the stored
 * access token. onPostExecute then has three outcomes: continue, a locked popup giving the wait
 * time, or an error popup that closes the activity. Unlike the other tasks here it shows no
 * progress dialog.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.main.MSSPMainActivity;
import cn.org.bjca.signet.main.SignResultHelper;
import cn.org.bjca.signet.message.ChallengeRequest;
import cn.org.bjca.signet.message.TimedResponse;

public final class KeyStateTask extends AsyncTask {

	Context context;

	/** 检查密钥是否冻结。 */
	private ChallengeRequest keyStateRequest;

	/** 检查密钥是否冻结。 */
	private TimedResponse keyStateResponse;

	private String errorMessage;

	private WebView webView;

	private String userKey;

	private String extra;

	private String hint;

	/**
	 * Passed on to startFingerprintDocu, and reported by KeyStateErrorListener when the user
	 * cancels.
	 */
	int errorCode;

	public KeyStateTask(final Context context, final String userKey,
			final String extra, final WebView webView, final String hint,
			final int errorCode) {
		super();
		this.context = context;
		this.userKey = userKey;
		this.extra = extra;
		this.webView = webView;
		this.hint = hint;
		this.errorCode = errorCode;
	}

	private Boolean checkKeyState() {
		// 检查账户的密钥是否冻结。
		keyStateRequest = new ChallengeRequest();
		// The access token is stored per user, under KEY_ACCESS_TOKEN followed by userKey.
		keyStateRequest.setChallenge(SignetPrefs.getDecryptedPref(context,
				"KEY_ACCESS_TOKEN" + userKey));
		try {
			keyStateResponse = SignetHttpClient.requestWithRetry(
					"m2/getuserkeystate",
					JsonUtil.toJson(keyStateRequest), TimedResponse.class);
			String resultCode = keyStateResponse.getResultCode();
			// Only a result code of "0" counts as success; otherwise the server's message is shown
			// in the popup.
			if (!resultCode.equalsIgnoreCase("0")) {
				errorMessage = keyStateResponse.getResultMessage();
				return false;
			}
			return true;
		} catch (Exception e1) {
			errorMessage = e1.getMessage();
			return false;
		}
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return checkKeyState();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		Boolean keyStateResult = (Boolean) result;
		View.OnClickListener mClickListener;
		if (keyStateResult) {
			String sealId = keyStateResponse.getSealId();
			// The response's seal ID field carries the lock state: PIN_LOCKED means locked, and
			// any other value lets the flow continue.
			if (!sealId.equalsIgnoreCase("PIN_LOCKED")) {
				SignResultHelper signResultHelper = new SignResultHelper(
						context);
				signResultHelper.startFingerprintDocu(userKey, extra, webView,
						hint, this.errorCode);
			} else {
				// The response's timestamp, formatted by SdkUtils.formatDuration, tells the user
				// how long to wait before retrying.
				errorMessage = "密钥已冻结\n请"
						+ SdkUtils.formatDuration(keyStateResponse
								.getTimestamp()) + "后重试";
				// 密钥被冻结。
				mClickListener = new KeyStateErrorListener(this);
				// This branch casts context to MSSPMainActivity, while the failure branch only
				// casts it to Activity.
				DialogHelper.showConfirmPopup((MSSPMainActivity) context, "提示",
						errorMessage, "取消", mClickListener);
			}
		} else {
			mClickListener = new FinishOnClickListener(this);
			DialogHelper.showConfirmPopup((Activity) context, "提示",
					errorMessage, "关闭", mClickListener);
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
