/*
 * Runs a two-step network flow off the UI thread: it fetches the app policy and saves it encrypted
 * under APP_POLICY, then requests a challenge sign and keeps the returned cert number as the sign
 * id. onPreExecute shows a progress dialog and doInBackground runs requestSignId. onPostExecute
 * dismisses the dialog and either starts fingerprint signing through SignResultHelper with the
 * challenge response, or shows an error popup whose button finishes with E0012. Both requests send
 * the access token stored under KEY_ACCESS_TOKEN plus tokenSuffix.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.message.BaseRequest;
import cn.org.bjca.signet.message.DetailSignResponse;
import cn.org.bjca.signet.message.SerialInfo;
import cn.org.bjca.signet.message.SimpleRequest;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.helper.bean.CertListResponse;
import cn.org.bjca.signet.main.SignResultHelper;

/**
 * 获取应用策略的异步类
 */
public final class AppPolicyTask extends AsyncTask {

    /**
     * Package-visible so ErrorE0012Listener can build its SignResultHelper from it. On failure it
     * is cast to Activity, so it must be one.
     */
    Context context;
    private String tokenSuffix;
    /**
     * Passed on to fingerprint signing on success. ErrorE0012Listener reads it as the code
     * reported with E0012.
     */
    int requestType;
    private WebView webView;

    private BaseRequest appPolicyRequest;
    private SerialInfo appPolicyResponse;
    private SimpleRequest challengeRequest;
    private DetailSignResponse challengeResponse;
    private String signId;
    private ProgressDialog progressDialog;
    private String errorMessage;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     */
    public AppPolicyTask(Context context, String tokenSuffix, int requestType, WebView webView) {
        this.context = context;
        this.tokenSuffix = tokenSuffix;
        this.requestType = requestType;
        this.webView = webView;
    }

    /**
     * 执行获取应用策略操作
     * 
     * @return true/false，表示动作请求是否成功完成
     */
    private Boolean requestSignId() {
        /** 请求应用策略 */
        appPolicyRequest = new BaseRequest();
        // The app id field carries the decrypted access token; with tokenSuffix "A" the pref key
        // read is "KEY_ACCESS_TOKENA".
        appPolicyRequest.setAppId(SignetPrefs.getDecryptedPref(this.context, "KEY_ACCESS_TOKEN" + this.tokenSuffix));
        try {
            appPolicyResponse = SignetHttpClient.requestWithRetry("m2/getapppolicy", JsonUtil.toJson(appPolicyRequest), SerialInfo.class);
            CertListResponse certList = JsonUtil.fromJson(appPolicyResponse.getSerial(), CertListResponse.class);
            // The raw policy JSON saved here is what OfflineCertSyncTask reads back from
            // APP_POLICY to decide which offline certs to create.
            SignetPrefs.putEncryptedPref(context, "APP_POLICY", appPolicyResponse.getSerial());

            /** 请求签名 */
            challengeRequest = new SimpleRequest();
            challengeRequest.setAppId(SignetPrefs.getDecryptedPref(this.context, "KEY_ACCESS_TOKEN" + this.tokenSuffix));
            challengeResponse = SignetHttpClient.requestWithRetry("m2/reqchallengesign", JsonUtil.toJson(challengeRequest), DetailSignResponse.class);
            // Only result code "0", in any case, counts as success. Any other code returns false
            // with the server's message, which onPostExecute shows in the popup.
            if (challengeResponse.getResultCode().equalsIgnoreCase("0")) {
                signId = challengeResponse.getCertNo();
                SignetPrefs.putEncryptedPref(context, "REQ_OFFLICE_CERT_SIGNID" + tokenSuffix, signId);
                return true;
            } else {
                errorMessage = challengeResponse.getResultMessage();
                return false;
            }

        } catch (Exception ex) {
            // A failure in either request, including a parse error, ends here, and the exception
            // message becomes the popup text.
            errorMessage = ex.getMessage();
            return false;
        }
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        return requestSignId();
    }

    @Override
    protected final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        DialogHelper.dismissProgressDialog(this.progressDialog);
        // challengeResponse is only guaranteed to be set when requestSignId returned true, so it
        // is read only on this branch.
        if (result) {
            SignResultHelper helper = new SignResultHelper(context);
            helper.startFingerprintSign(this.tokenSuffix, null, webView, SignetPrefs.getDecryptedPref(context, "KEY_ACCESS_TOKEN" + this.tokenSuffix),
                    requestType, challengeResponse.getCertNo(), null, challengeResponse);
        } else {
            DialogHelper.showConfirmPopup((Activity) this.context, "提示", errorMessage, "确定", new ErrorE0012Listener(this));
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = DialogHelper.showProgressDialog(this.context, "请稍候...");
    }

}
