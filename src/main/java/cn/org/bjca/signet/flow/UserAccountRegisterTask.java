/*
 * Registers a user account with the server on a background thread. register builds a version "2.0"
 * SignedRequest with a USER_ACCOUNT parameter and client info, and posts it to
 * "m2/regwithuseraccount". On success onPostExecute sends the response JSON to the WebView through
 * JsBridge as "setregWithUserAccountResponse". On failure it shows a popup whose close button,
 * through RegisterRetryListener, ends with error E0006.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.message.CertQueryRequest;
import cn.org.bjca.signet.message.SignedRequest;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.webbridge.JsBridge;

import java.util.HashMap;
import java.util.Map;

public final class UserAccountRegisterTask extends AsyncTask {

    /**
     * Package-visible for RegisterRetryListener. It is cast to Activity when the failure popup is
     * shown.
     */
    Context context;
    private String userAccount;
    private String secret;
    private WebView webView;
    private SignedRequest registerRequest;
    /**
     * Supplied by the caller and never changed here. It is reported as-is by
     * RegisterRetryListener.
     */
    int errorCode;
    private CertQueryRequest registerResponse;
    private String errorMessage;
    private ProgressDialog progressDialog;

    public UserAccountRegisterTask(Context context, final String userAccount,
                                   final String appId, WebView wb, final int errorCode) {
        this.context = context;
        this.userAccount = userAccount;
        // The appId argument is kept here and sent as the request's signature field.
        secret = appId;
        webView = wb;
        this.errorCode = errorCode;
    }

    /**
     * Returns true only when the server's result code is "0". Any other code, or an exception from
     * the request, sets errorMessage and returns false.
     */
    private Boolean register() {
        registerRequest = new SignedRequest();
        registerRequest.setSignature(secret);
        // The stored KEY_APP_ID preference is sent in the timestamp field.
        registerRequest.setTimestamp(SignetPrefs.getDecryptedPref(context, "KEY_APP_ID"));
        registerRequest.setVersion("2.0");
        Map<String, String> params = new HashMap<String, String>();
        params.put("USER_ACCOUNT", userAccount);
        registerRequest.setParams(params);
        registerRequest.setClientInfo(SdkUtils.createClientInfo(context));
        try {
            registerResponse = SignetHttpClient.requestWithRetry("m2/regwithuseraccount",
                    JsonUtil.toJson(registerRequest), CertQueryRequest.class);
            if (!registerResponse.getResultCode().equalsIgnoreCase("0")) {
                errorMessage = registerResponse.getResultMessage();
                return false;
            }
        } catch (Exception e) {
            errorMessage = e.getMessage();
            return false;
        }
        return true;
    }

    @Override
    protected final Object doInBackground(Object... strings) {
        return register();
    }

    @Override
    protected final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        DialogHelper.dismissProgressDialog(progressDialog);
        if (result) {
            JsBridge jsBridge = new JsBridge(context, webView);
            // The whole response, not just its content, is serialised and passed to the page
            // handler.
            jsBridge.dispatch("setregWithUserAccountResponse", JsonUtil.toJson(registerResponse));
        } else {
            RegisterRetryListener registerRetryListener = new RegisterRetryListener(this);
            DialogHelper.showConfirmPopup((Activity) context, "\u63d0\u793a",
                    errorMessage, "\u5173\u95ed", registerRetryListener);
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = DialogHelper.showProgressDialog(context, "\u8bf7\u7a0d\u5019");
    }
}
