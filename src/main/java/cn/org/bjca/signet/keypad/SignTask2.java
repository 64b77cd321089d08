/*
 * Signs one piece of data off the UI thread with the credentials in an AuthResponse: show a
 * progress dialog, sign, then report. doInBackground runs doSign. onPostExecute then returns the
 * signed value through SignResultHelper, shows a toast or opens a retry/back popup. The popup's
 * listeners read this task's package-visible fields.
 */
package cn.org.bjca.signet.keypad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.Toast;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.crypto.SignService;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;
import cn.org.bjca.signet.message.AuthResponse;

public final class SignTask2 extends AsyncTask {
    private String pin;
    String signData;
    Activity activity;
    private String errorMessage;

    int requestCode;
    /**
     * Holds the output of SignService.signData; it has a value only after doSign returned true.
     */
    private String signedData;

    String userId = "";

    AuthResponse certInfo;
    WebView webView;

    private ProgressDialog progressDialog;

    /**
     * Assigned only in doSign, after the pin check, so it is still null when an empty pin failed,
     * and SignRetryListener then takes the keypad branch.
     */
    String authMode;

    public SignTask2(String userId, WebView webView, Activity activity, AuthResponse certInfo, String signData, int requestCode, String pin) {
        this.userId = userId;

        this.certInfo = certInfo;
        this.webView = webView;
        this.signData = signData;

        this.pin = pin;
        this.requestCode = requestCode;
        this.activity = activity;

    }

    private Boolean doSign() {
        try {
            // An empty pin fails at once with a prompt message and never reaches SignService.
            if (Base64Util.isEmpty(pin)) {
                errorMessage = "请输入6-12位口令";
                return false;
            } else {
                authMode = certInfo.getAuthType();
                signedData = SignService.signData(this.userId, this.signData, certInfo.getSignatureValue(), certInfo.getSealId(), certInfo.getExtraResult(), this.pin, certInfo.getClearType(), certInfo.getAuthType());
                return true;

            }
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
            SignetPrefs.putPref(activity, "KEY_NO_CERT_FLAG", "");
            SignetPrefs.putPref(activity, "KEY_TMP_PIN", "");
            // An empty seal id or requestCode -1 ends with a toast only; otherwise
            // finishWithSignCert returns the signature, the signed data, the auth type and the
            // seal id.
            if (Base64Util.isEmpty(certInfo.getSealId()) || this.requestCode == -1) {
                Toast.makeText(activity, "签名成功", Toast.LENGTH_SHORT).show();
            } else {
                new SignResultHelper(activity).finishWithSignCert(userId, requestCode, certInfo.getSignatureValue(), signedData, certInfo.getAuthType(), certInfo.getSealId());
            }

        } else {
            String msg = errorMessage;
            // Both listeners keep this task, so retry can reopen input with the same fields and
            // back can report the cancel.
            SignRetryListener leftClick = new SignRetryListener(this);
            SignCancelListener rightClick = new SignCancelListener(this);
            DialogHelper.showBackPopup(activity, "提示", msg, "重试", leftClick, "返回", rightClick);

        }
    }

    @Override
    @SuppressLint({"NewApi"})
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = DialogHelper.showProgressDialog(activity, "请稍候...");
    }
}
