/*
 * Sends a self-registration request off the UI thread and, on success, chains into certificate
 * registration by starting RegWithAuthCodeTask. The request carries the KEY_APP_ID pref as service
 * name and the user info as header. The response's detail code becomes the session id of the next
 * request. A failure shows a popup whose close button only dismisses it.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.message.DetailResponse;
import cn.org.bjca.signet.message.ProtocolRequest;
import cn.org.bjca.signet.message.ServiceRequest;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.helper.bean.ExtraInfo;

/**
 * 自注册的异步类
 */
public final class SelfRegisterTask extends AsyncTask {

    private DetailResponse selfRegResponse;
    private ServiceRequest selfRegRequest;
    private ProgressDialog progressDialog;
    private WebView webView;

    private Context context;

    /**
     * The header sent with the request; its public key is saved on success.
     */
    private ExtraInfo userInfo;
    private String errorMessage;
    private int resultType;

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param userInfo 用户信息
     * @param resultType 操作类型
     * @param webView WEB视图
     */
    public SelfRegisterTask(Context context, ExtraInfo userInfo, int resultType, WebView webView) {
        super();
        this.context = context;
        this.userInfo = userInfo;
        this.webView = webView;
        this.resultType = resultType;
    }

    /**
     * 执行自注册操作
     * 
     * @return true/false，表示动作请求是否成功完成
     */
    private Boolean selfRegister() {

        selfRegRequest = new ServiceRequest();
        selfRegRequest.setServiceName(SignetPrefs.getDecryptedPref(context, "KEY_APP_ID"));
        selfRegRequest.setHeader(userInfo);

        /** 执行自注册操作 */
        try {
            selfRegResponse = SignetHttpClient.requestWithRetry("m2/selfreg", JsonUtil.toJson(selfRegRequest), DetailResponse.class);
            // Only result code "0", in any case, counts as success; otherwise the server's message
            // is kept for the popup.
            if (selfRegResponse.getResultCode().equalsIgnoreCase("0")) {
                return true;
            } else {
                errorMessage = selfRegResponse.getResultMessage();
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            errorMessage = ex.getMessage();
            return false;
        }
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        return selfRegister();
    }

    @Override
    protected final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        DialogHelper.dismissProgressDialog(this.progressDialog);
        if (result) {
            // The public key from the request header is saved encrypted under KEY_USER_NAME plus
            // the response's detail message. For example, detail message u1 gives the key
            // KEY_USER_NAMEu1.
            SignetPrefs.putEncryptedPref(context, "KEY_USER_NAME" + selfRegResponse.getDetailMessage(), selfRegRequest.getHeader().getPublicKey());
            /*
             * 发起回调执行证书注册操作
             */
            ProtocolRequest request = new ProtocolRequest();
            // The next request reuses the app id as nonce and the detail code as session id, and
            // adds client info and the PERSONAL content type. RegWithAuthCodeTask gets the same
            // context, web view and resultType.
            request.setNonce(selfRegRequest.getServiceName());
            request.setSessionId(selfRegResponse.getDetailCode());
            request.setClientInfo(SdkUtils.createClientInfo(context));
            request.setContent("PERSONAL");
            new RegWithAuthCodeTask(context, request, webView, resultType).execute((Void) null);
        } else {
            SelfRegCloseListener closeListener = new SelfRegCloseListener(this);
            // context is cast to Activity here, so the task must be started from one.
            DialogHelper.showConfirmPopup((Activity) context, "提示", errorMessage, "关闭", closeListener);
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = DialogHelper.showProgressDialog(this.context, "请稍候...");
    }
}
