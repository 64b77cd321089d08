/*
 * Runs batch signing of the certInfo's sign results off the UI thread and routes the outcome.
 * onPreExecute shows a progress dialog and doInBackground calls doSign. onPostExecute dismisses
 * the dialog and then finishes with the results, starts an offline cert sync, shows a toast or
 * opens a retry/back popup. SignDataRetryListener and SignDataCancelListener read the
 * package-visible fields to rebuild or end the flow.
 */
package cn.org.bjca.signet.keypad;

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
import cn.org.bjca.signet.flow.OfflineCertSyncTask;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.main.SignResultHelper;
import cn.org.bjca.signet.message.DetailSignResponse;

import java.util.List;

public final class SignDataTask extends AsyncTask {
    private List<SignDataInfos> signDataInfos;
    private ProgressDialog progressDialog;
    private String passwordInput;
    /**
     * Set by doSign on failure and shown as the popup message in onPostExecute.
     */
    private String errorMessage;
    String userId = "";
    Activity activity = null;
    DetailSignResponse certInfo;
    String extraData = null;
    WebView webView;
    int signMode;
    String signType;
    String pin;

    public SignDataTask(Activity activity, String passwordInput, String userId, String extra, DetailSignResponse certInfo, WebView webView, int signMode, String pin) {
        this.extraData = extra;
        this.certInfo = certInfo;
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.userId = userId;
        this.webView = webView;
        this.signMode = signMode;
        this.pin = pin;
    }

    /**
     * Returns true only when signDataBatch returns without a SignetException; its list is kept in
     * signDataInfos for onPostExecute.
     */
    private Boolean doSign() {
        try {
            if (Base64Util.isEmpty(passwordInput)) {
                errorMessage = "请输入6-12位口令";
                return false;
            } else {
                // signType is set to SIGN only in mode 1050; otherwise it keeps whatever value it
                // had, and that value is what the retry listener checks.
                if (signMode == 1050) {
                    signType = "SIGN";
                }
                signDataInfos = SignService.signDataBatch(certInfo.getSignResults(), userId, certInfo.getSealImage(), certInfo.getSignature(), certInfo.getHashValue(), passwordInput, pin, extraData);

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
            // Results go straight back through finishWithSignDatas only when a pin is present and
            // signMode is neither -1 nor 1050; otherwise mode 1050 starts OfflineCertSyncTask and
            // any other mode just shows a toast.
            if (!Base64Util.isEmpty(pin)) {
                if (signMode != -1 && signMode != 1050) {
                    new SignResultHelper(activity).finishWithSignDatas(userId, signMode, certInfo.getSignature(), signDataInfos, certInfo.getHashValue(), pin);
                    return;
                }
            }
            if (signMode == 1050) {
                OfflineCertSyncTask offlineCertSyncTask = new OfflineCertSyncTask(activity, passwordInput, userId, pin, signMode);
                offlineCertSyncTask.execute((Void) null);
            } else {
                Toast.makeText(activity, "签名成功", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Both popup listeners hold this task, so retry can reuse its fields and back can
            // report the cancel.
            String msg = errorMessage;
            SignDataRetryListener leftClick = new SignDataRetryListener(this);
            SignDataCancelListener rightClick = new SignDataCancelListener(this);
            DialogHelper.showBackPopup(activity, "提示", msg, "重试", leftClick, "返回", rightClick);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = DialogHelper.showProgressDialog(activity, "请稍候...");
    }
}
