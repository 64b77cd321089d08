/*
 * Sends a user precheck to the server's m2/precheck endpoint and, from the answer, starts the next
 * enrollment step: auth-code registration, the phone input page, device activation, or an error
 * popup. onPreExecute builds the CertificateRequest and shows a progress dialog, precheckUser
 * fills and sends it on the background thread, and onPostExecute branches on the response. One
 * constructor supplies an ApiResponse and the other a BaseSignRequest, and which one is set
 * changes both the request and the branch taken afterwards. context, webView and requestCode stay
 * package-private for ErrorReportClickListener and LoadPhonePageRunnable.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.helper.bean.ApiResponse;
import cn.org.bjca.signet.helper.bean.BaseSignRequest;
import cn.org.bjca.signet.helper.bean.NamedValue;
import cn.org.bjca.signet.message.CertificateRequest;
import cn.org.bjca.signet.message.ExtraDataResponse;
import cn.org.bjca.signet.message.ProtocolRequest;

import java.util.HashSet;
import java.util.Set;

/**
 * 校验任务
 */
public final class PrecheckTask extends AsyncTask {
    /**
     * 上下文
     */
    Context context;
    /**
     * 应用消息
     */
    private ApiResponse operator;
    /**
     * 电子网页
     */
    WebView webView;
    /**
     * 请求码
     */
    int requestCode;
    /**
     * 证书请求消息
     */
    private CertificateRequest request;
    /**
     * 附加数据回应
     */
    private ExtraDataResponse response;
    /**
     * 进度条对话框
     */
    private ProgressDialog progressDialog;
    /**
     * 用户状态集合
     */
    private Set<String> allowedStates;
    /**
     * 错误信息
     */
    private String errorMessage;
    /**
     * 基础签名消息
     */
    private BaseSignRequest userInfo = null;

    /**
     * 校验任务
     *
     * @param context     上下文
     * @param operator    应用消息
     * @param requestCode 请求码
     * @param webView     电子网页
     */
    public PrecheckTask(Context context, ApiResponse operator, int requestCode, WebView webView) {
        // Leaves userInfo null, so a successful precheck that is neither AUTHCODE_RIGHT nor
        // NO_USER ends in the error popup.
        this.context = context;
        this.requestCode = requestCode;
        this.operator = operator;
        this.webView = webView;
    }


    /**
     * 校验任务
     *
     * @param context     上下文
     * @param signRequest 签名请求
     * @param requestCode 请求码
     * @param webView     电子网页
     */
    public PrecheckTask(Context context, BaseSignRequest signRequest, int requestCode, WebView webView) {
        // Leaves operator null, so the request is marked PERSONAL and carries an empty timestamp.
        this.context = context;
        this.requestCode = requestCode;
        this.webView = webView;
        this.userInfo = signRequest;
    }

    /**
     * 校验用户
     *
     * @return 校验结果
     */
    private Boolean precheckUser() {
        // Only an operator whose data equals ActiveEnterpriseOperator, in any case, marks the
        // request ENTERPRISE; a null operator means PERSONAL.
        boolean isEnterprise = operator != null ? operator.getData().equalsIgnoreCase("ActiveEnterpriseOperator") : false;
        if (isEnterprise) {
            request.setCertSn("ENTERPRISE");
        } else {
            request.setCertSn("PERSONAL");
        }
        // request is set in onPreExecute, which AsyncTask runs before doInBackground.
        request.setCertInfo(this.userInfo);
        request.setAppId(SignetPrefs.getDecryptedPref(context, "KEY_APP_ID"));

        try {
            // The timestamp field carries the whole operator as Base64-encoded UTF-8 JSON, or an
            // empty string when there is none.
            request.setTimestamp(operator != null ? Base64Util.encode(JsonUtil.toJson(operator).getBytes("utf-8")) : "");
            request.setSealInfo(SdkUtils.createClientInfo(context));

            response = SignetHttpClient.requestWithRetry("m2/precheck", JsonUtil.toJson(request), ExtraDataResponse.class);
            // A null response or result code throws and is caught below, reporting the exception's
            // message.
            if (!response.getResultCode().equalsIgnoreCase("0")) {
                errorMessage = response.getResultMessage();
                return false;
            }
        } catch (Exception e) {
            errorMessage = e.getMessage();
            return false;
        }
        return true;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        return this.precheckUser();
    }

    @Override
    protected final void onPostExecute(Object o) {
        boolean precheckResult = (Boolean) o;

        DialogHelper.dismissProgressDialog(this.progressDialog);

        if (precheckResult) {

            // extraData picks the next step: AUTHCODE_RIGHT registers with an auth code, NO_USER
            // opens the phone input page, anything else activates the device when userInfo is set.
            String bizName = response.getExtraData();
            if (bizName.equalsIgnoreCase("AUTHCODE_RIGHT")) {
                ProtocolRequest request = new ProtocolRequest();

                // The new request takes the app id as nonce and reuses the precheck request's
                // timestamp and type as session id and content.
                request.setNonce(SignetPrefs.getDecryptedPref(context, "KEY_APP_ID"));

                request.setSessionId(this.request.getTimestamp());
                request.setClientInfo(SdkUtils.createClientInfo(context));
                request.setContent(this.request.getCertSn());
                RegWithAuthCodeTask task = new RegWithAuthCodeTask(context, request, webView, requestCode);
                // The registration task gets the same WebView and request code; this task's work
                // ends here.
                task.execute(new Void[]{null});
            } else if (bizName.equalsIgnoreCase("NO_USER")) {
                // Posting queues the page load on the WebView's thread instead of loading inside
                // this callback.
                webView.post(new LoadPhonePageRunnable(this));
            } else if (userInfo == null) {
                ErrorReportClickListener cfs = new ErrorReportClickListener(this);
                DialogHelper.showConfirmPopup((Activity) context, "提示", response.getResultMessage(), "关闭", cfs);
            } else {
                // The activation value takes name, value and type from the sign request's
                // signature, certificate and public key.
                NamedValue namedValue = new NamedValue();
                namedValue.setName(userInfo.getSignature());
                namedValue.setValue(userInfo.getCertificate());
                namedValue.setType(userInfo.getPublicKey());
                ActivateDeviceTask task = new ActivateDeviceTask(context, webView, namedValue, requestCode);
                task.execute(new Void[]{null});
            }
        } else {
            // A failed request shows the stored error; closing it goes through
            // ErrorReportClickListener like the no-userInfo case.
            ErrorReportClickListener cfs = new ErrorReportClickListener(this);
            DialogHelper.showConfirmPopup((Activity) context, "提示", errorMessage, "关闭", cfs);
        }

        super.onPostExecute(o);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = DialogHelper.showProgressDialog(context, "身份信息校验中,请稍候...");
        this.request = new CertificateRequest();
        // The request's userId field carries the constant 2.0 for each precheck.
        request.setUserId("2.0");
        this.allowedStates = new HashSet();
        this.allowedStates.add("MOBILE_CHANGED");
        this.allowedStates.add("NEW_USER");
        this.allowedStates.add("USER_GEN_KEY");
        this.allowedStates.add("OLD_DEVICE");
        this.allowedStates.add("ADD_DEVICE");
        this.allowedStates.add("REPLACE_DEVICE");
    }
}
