/*
 * Registers with an auth code through the server's m2/regwithauthcode endpoint and acts on the
 * returned session token. onPreExecute shows a progress dialog, regWithAuthCode sends the
 * ProtocolRequest built by PrecheckTask, and onPostExecute stores the ids and tokens. It then
 * starts a face capture activity, hands the response to the web page through JsBridge, or shows an
 * error popup handled by ErrorE0004Listener.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import cn.org.bjca.ocr.core.LiveActivity;
import cn.org.bjca.ocr.core.OcrSession;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.helper.bean.CertListResponse;
import cn.org.bjca.signet.message.ProtocolRequest;
import cn.org.bjca.signet.message.SessionToken;
import cn.org.bjca.signet.webbridge.JsBridge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * auth码注册任务
 */
public final class RegWithAuthCodeTask extends AsyncTask {
    /**
     * 上下文
     */
    Context context;
    /**
     * 等待计数
     */
    static int pendingCount;
    /**
     * 协议申请消息
     */
    private ProtocolRequest request;
    /**
     * 电子网页
     */
    private WebView webView;
    /**
     * 会话token
     */
    private SessionToken response;
    /**
     * 进度条对话框
     */
    private ProgressDialog progressDialog;
    /**
     * 请求码
     */
    int requestCode;
    /**
     * 错误信息
     */
    private String errorMessage;

    /**
     * auth码注册任务
     * @param context     上下文
     * @param request     协议申请消息
     * @param webView     电子网页
     * @param requestCode 请求码
     */
    public RegWithAuthCodeTask(Context context, ProtocolRequest request, WebView webView, int requestCode) {
        this.context = context;
        this.request = request;
        this.webView = webView;
        this.requestCode = requestCode;
    }

    private Boolean regWithAuthCode() {
        try {

            // A null response or result code throws inside the try, so it is reported with the
            // exception's message like a network error.
            response = SignetHttpClient.requestWithRetry("m2/regwithauthcode", JsonUtil.toJson(request), SessionToken.class);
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
        return regWithAuthCode();
    }

    @Override
    protected final void onPostExecute(Object o) {
        boolean regWithAuthCodeResult = (Boolean) o;

        DialogHelper.dismissProgressDialog(this.progressDialog);

        if (regWithAuthCodeResult) {

            String bizName = response.getCertListJson();

            // The mssp id is stored first, then the access token and user name under keys suffixed
            // with it; FingerCheckTask reads the token back under the same prefix plus its account
            // key.
            SignetPrefs.putEncryptedPref(context, "KEY_MSSP_ID", response.getMsspId());

            SignetPrefs.putEncryptedPref(context, "KEY_ACCESS_TOKEN" + response.getMsspId(), response.getAccessToken());
            SignetPrefs.putEncryptedPref(context, "KEY_USER_NAME" + response.getMsspId(), response.getToken());

            // The cert list arrives as a JSON string inside the token and picks the branch:
            // success starts capture, anything else goes to the web page.
            CertListResponse certList = JsonUtil.fromJson(bizName, CertListResponse.class);
            if (certList.isSuccess()) {
                if (SdkUtils.isCameraAvailable()) {
                    SignetPrefs.putPref(context, "TMP_AUTHCODE_RESPONSE", JsonUtil.toJson(response));
                    // The list message is a semicolon list of integers, e.g. 1;3 becomes [1, 3]; a
                    // non-numeric entry throws NumberFormatException here.
                    String[] array = certList.getMessage().split(";");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmm");
                    // FaceImageSaver receives this task and a yyMMddHHmm formatter and is handed
                    // to the capture session as its live task.
                    FaceImageSaver task = new FaceImageSaver(this, formatter);
                    ArrayList<Integer> list = new ArrayList();
                    for (int i = 0; i < array.length; i++)
                        list.add(Integer.parseInt(array[i]));
                    OcrSession ocrSession = new OcrSession();
                    OcrSession.statusText = "MDAxMDE1bm9kZXZpY2Vjd2F1dGhvcml6ZZ/n5+Xl5+bq3+bg5efm5Of+5uXl4Obg5Yjm5uvl5ubrkeXm5uvl5uai6+Xm5uvl5uTm6+Xm5uDm6uvn6+fr5+DV5+vn6+fr5/Xn5ubm5uc=";
                    OcrSession.ready = true;
                    ocrSession.configure(list, 3, true, true, 2);
                    OcrSession.liveTask = task;
                    // The activity starts with request code 200003, and the return skips
                    // super.onPostExecute, which AsyncTask leaves empty.
                    OcrSession.startForResult(((Activity) context), LiveActivity.class, 200003);
                    return;
                } else {
                    // Without a camera only the dialog is shown and the flow stops here.
                    SdkUtils.showCameraUnavailableDialog(context);
                    return;
                }
            } else {
                JsBridge bridge = new JsBridge(context, webView);
                // The page receives the full response JSON through the setRegwithAuthCodeResponse
                // handler.
                bridge.dispatch("setRegwithAuthCodeResponse", JsonUtil.toJson(response));
            }
        } else {
            ErrorE0004Listener cfs = new ErrorE0004Listener(this);
            DialogHelper.showConfirmPopup((Activity) context, "提示", errorMessage, "关闭", cfs);
        }

        super.onPostExecute(o);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = DialogHelper.showProgressDialog(context, "请稍候...");
    }
}
