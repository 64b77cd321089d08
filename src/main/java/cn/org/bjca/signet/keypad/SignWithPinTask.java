/*
 * Signs a document with a PIN off the UI thread. It uses the user's access token and sign image,
 * read from decrypted prefs when the task is created. onPostExecute reports the result: on success
 * it returns the user's stored signing cert through SignResultHelper with code 0000, and on
 * failure it shows a popup whose buttons reuse this task.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.crypto.SignService;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;

public final class SignWithPinTask extends AsyncTask {
    String signData;
    private String errorMessage;
    String extra;
    private ProgressDialog progressDialog;
    private String accessToken = null;
    private String signImage = "";
    Activity activity = null;
    String userId = "";
    WebView webView;
    private String pin;

    public SignWithPinTask(String userId, Activity activity, String signData, String pin, WebView webview, String extra) {
        this.userId = userId;
        this.signData = signData;
        this.pin = pin;
        this.activity = activity;
        this.webView = webview;
        this.extra = extra;
        // Both prefs are keyed by name plus userId, so each user has separate values; they are
        // read once, when the task is constructed.
        this.accessToken = SignetPrefs.getDecryptedPref(activity, "KEY_ACCESS_TOKEN" + userId);
        this.signImage = SignetPrefs.getDecryptedPref(activity, "KEY_SIGN_IMAGE" + userId);
    }

    private Boolean doSign() {
        try {
            // An empty pin fails before SignService is called.
            if (Base64Util.isEmpty(pin)) {
                errorMessage = "请输入6-12位PIN码";
                return false;
            }
            // Success here means only that signDocument returned without a SignetException.
            SignService.signDocument(userId, signData, this.pin, this.accessToken, this.signImage);
            return true;

        } catch (SignetException e) {
            errorMessage = e.getMessage();
            return false;
        }
    }


    @Override
    protected final Object doInBackground(Object... params) {
        return doSign();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        super.onPostExecute(success);
        DialogHelper.dismissProgressDialog(progressDialog);

        if (success) {
            String signcert = SignetPrefs.getDecryptedPref(activity, "RSA_SIGN_CERT" + userId);
            // finishWithSignError is used with code 0000 and mode 1009 to hand back the cert and
            // signData.
            new SignResultHelper(activity).finishWithSignError("", signcert, signData, "0000", 1009);
        } else {

            String msg = errorMessage;
            SignWithPinRetryListener leftClick = new SignWithPinRetryListener(this);
            RetryClickListener rightClick = new RetryClickListener(this, msg);
            // Messages containing 请 or 分钟 get a single cancel popup with no retry; all others get
            // both retry and cancel.
            if (msg.contains("请") || msg.contains("分钟")) {
                DialogHelper.showConfirmPopup(activity, "提示", msg, "取消", rightClick);
            } else {
                DialogHelper.showBackPopup(activity, "提示", msg, "重试", leftClick, "取消", rightClick);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = DialogHelper.showProgressDialog(activity, "签名中...");
    }
}
