/*
 * Runs device activation in the background, then sends the user either into liveness capture or
 * straight back to the web page. onPreExecute completes the SealRequest with app id, client info
 * and a session mode, doInBackground posts it to m2/activedevice, and onPostExecute stores the
 * returned policy, MSSP id, access token and user name in encrypted preferences. If the policy,
 * parsed as CertListResponse, reports success, its message lists liveness actions and the liveness
 * activity starts with a LiveFrameCallback; otherwise the response JSON is dispatched to the page.
 * Failures show a popup whose WebErrorListener decides whether to end the flow.
 */
package cn.org.bjca.signet.flow;

import android.annotation.SuppressLint;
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
import cn.org.bjca.signet.helper.bean.NamedValue;
import cn.org.bjca.signet.helper.bean.SignRequest;
import cn.org.bjca.signet.message.ActiveDeviceResponse;
import cn.org.bjca.signet.message.SealRequest;
import cn.org.bjca.signet.webbridge.JsBridge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 设备激活异步任务
 */
@SuppressLint("SimpleDateFormat")
public final class ActivateDeviceTask extends AsyncTask {
    /**
     * Request body: the constructors set user info and optional sign info, onPreExecute adds the
     * rest, and activateDevice serializes it to JSON.
     */
    private SealRequest deviceInfo = new SealRequest();
    private ActiveDeviceResponse activeResponse = new ActiveDeviceResponse();
    // 上下文环境,请求码,异常信息
    Context context;
    /**
     * Package-visible, like context and webView, so WebErrorListener and LiveFrameCallback can
     * read them.
     */
    int requestCode;
    /**
     * Holds the server's result message or the exception message, and is shown in the failure
     * popup.
     */
    private String errorMessage;
    // js桥梓
    WebView webView;
    // 图片计数
    static int imageIndex = 0;
    // 等待框
    private ProgressDialog progressDialog;

    /**
     * 设备激活异步任务构造函数
     *
     * @param context     上下文
     * @param webView     js桥梓
     * @param userRequest 用户请求
     * @param requestCode 请求码
     */
    public ActivateDeviceTask(Context context, WebView webView, NamedValue userRequest, int requestCode) {
        // Personal mode: sign info stays null, so onPreExecute sets session id PERSONAL.
        this.context = context;
        this.webView = webView;
        this.requestCode = requestCode;
        this.deviceInfo.setUserInfo(userRequest);
    }

    /**
     * 设备激活异步任务构造函数
     *
     * @param context     上下文
     * @param webView     js桥梓
     * @param dataRequest 待签信息请求
     * @param userRequest 用户请求
     * @param requestCode 请求码
     */
    public ActivateDeviceTask(Context context, WebView webView, NamedValue userRequest, SignRequest dataRequest, int requestCode) {
        // Enterprise mode: a non-null sign info makes onPreExecute set session id ENTERPRISE.
        this.context = context;
        this.webView = webView;
        this.requestCode = requestCode;
        this.deviceInfo.setSignInfo(dataRequest);
        this.deviceInfo.setUserInfo(userRequest);
    }

    /**
     * 设备预激活、激活接口调用
     *
     * @return 布尔值
     */
    private Boolean activateDevice() {
        // 调用激活接口，出现异常时记录异常信息
        try {
            // Success needs resultCode '0', compared ignoring case. Any other code keeps the
            // server message; any exception, including one from a null result code, keeps its own
            // message.
            this.activeResponse = SignetHttpClient.requestWithRetry("m2/activedevice", JsonUtil.toJson(this.deviceInfo), ActiveDeviceResponse.class);
            if ((!this.activeResponse.getResultCode().equalsIgnoreCase("0"))) {
                this.errorMessage = this.activeResponse.getResultMessage();
                return false;
            }
            return true;
        } catch (Exception e) {
            this.errorMessage = e.getMessage();
            return false;
        }
    }

    /**
     * 调用 execute时执行该方法，在此方法中执行接口请求操作
     *
     * @param items params
     * @return 布尔值
     */
    @Override
    protected final Object doInBackground(Object... items) {
        return this.activateDevice();
    }

    /**
     * 调用 execute时执行该方法，在此方法中根据doInBackground方法的执行结果，对UI界面进行处理。
     * 该方法执行时，属于ui线程，可以操作UI控件
     *
     * @param o obj
     */
    @Override
    protected final void onPostExecute(Object o) {
        // 强制转换结果
        Boolean result = (Boolean) o;
        // 关闭等待框
        DialogHelper.dismissProgressDialog(this.progressDialog);
        // 判断返回值
        if (result) {
            // 存储签章策略、钥匙号、访问令牌
            String policy = this.activeResponse.getPolicy();
            SignetPrefs.putEncryptedPref(this.context, "APP_POLICY", policy);
            SignetPrefs.putEncryptedPref(this.context, "KEY_MSSP_ID", this.activeResponse.getMsspId());
            // The token and user-name keys are suffixed with the MSSP id, so id 42 gives
            // KEY_ACCESS_TOKEN42 and each account keeps its own entries.
            SignetPrefs.putEncryptedPref(this.context, "KEY_ACCESS_TOKEN" + this.activeResponse.getMsspId(), this.activeResponse.getAccessToken());
            // 存储用户名
            if (this.deviceInfo.getUserInfo() != null) {
                SignetPrefs.putEncryptedPref(this.context, "KEY_USER_NAME" + this.activeResponse.getMsspId(), this.deviceInfo.getUserInfo().getName());
            }
            if (this.deviceInfo.getSignInfo() != null) {
                // Writes the same key as the user-info branch, so when both are present the sign
                // info id replaces the name.
                SignetPrefs.putEncryptedPref(this.context, "KEY_USER_NAME" + this.activeResponse.getMsspId(), this.deviceInfo.getSignInfo().getId());
            }
            // 取得签章策略，判断是否进行活体识别
            final CertListResponse appPolicy = JsonUtil.fromJson(policy, CertListResponse.class);
            // 判断是否需要活体识别
            if (appPolicy.isSuccess()) {
                // 判断运行环境是否满足
                if (!SdkUtils.isCameraAvailable()) {
                    // Without a camera the dialog is the only outcome: nothing is dispatched to
                    // the page, and the method returns below.
                    SdkUtils.showCameraUnavailableDialog(this.context);
                } else {
                    // 存储本地
                    SignetPrefs.putPref(this.context, "TMP_AUTHCODE_RESPONSE", JsonUtil.toJson(this.activeResponse));
                    // 解析活体动作列表
                    String[] parts = appPolicy.getMessage().split(";");
                    // 活体识别初始化
                    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmm");
                    LiveFrameCallback callback = new LiveFrameCallback(this, dateFormat);
                    ArrayList<Integer> actions = new ArrayList<>();
                    // Each ';'-separated part must be an integer, so '1;3' gives [1, 3]; a
                    // non-numeric part throws NumberFormatException here on the UI thread.
                    for (String part : parts) {
                        actions.add(Integer.parseInt(part));
                    }
                    OcrSession session = new OcrSession();
                    OcrSession.authority = "MDAxMDE4gf0nCYQuQ0Lvs1L0gPcyvlo5BH/x3+Vz8+yg2+fn1jlt5Bb+9zAc5Nmh8Rvb3nlc9hskhgDd0wkh8cep4+Dv6pll1tEh1+Aw8qPa8aqt9+it2+CY1+ku0+uo7/Dj6bct0mm=";
                    OcrSession.ready = true;
                    session.configure(
                            actions,
                            3,
                            true,
                            true,
                            2
                    );
                    // The callback is set in a static field before the activity starts, so it is
                    // in place when results arrive. The response saved under TMP_AUTHCODE_RESPONSE
                    // is what UploadLiveImageTask later dispatches to the page.
                    OcrSession.liveTask = callback;
                    OcrSession.startForResult((Activity) context, LiveActivity.class, 200003);
                }
                // Both liveness branches return here, before super.onPostExecute is reached.
                return;
            } else {
                // 初始化js桥，并调用h5方法
                final JsBridge bridge = new JsBridge(this.context, this.webView);
                // No liveness needed: the page receives the activation response through
                // setRegwithAuthCodeResponse.
                bridge.dispatch("setRegwithAuthCodeResponse", JsonUtil.toJson(this.activeResponse));
            }
        } else {
            // 错误回调
            final WebErrorListener listener = new WebErrorListener(this);
            // 显示错误信息
            DialogHelper.showConfirmPopup((Activity) this.context, "提示", this.errorMessage, "关闭", listener);
        }
        super.onPostExecute(result);
    }

    /**
     * 该方法执行后，将立即执行doInBackground方法，在此方法中可以对UI控件进行设置
     * 该方法执行时，属于UI线程，可以操作UI界面
     */
    @Override
    protected final void onPreExecute() {
        // Before the request, on the UI thread: the waiting dialog appears only if the activity is
        // not finishing, then app id, client info and session mode are filled in.
        super.onPreExecute();
        // 界面未结束时显示等待框
        if (!((Activity) this.context).isFinishing())
            this.progressDialog = DialogHelper.showProgressDialog(this.context, "请稍候...");
        // 保存设备激活相关信息（appId）
        this.deviceInfo.setAppId(SignetPrefs.getDecryptedPref(this.context, "KEY_APP_ID"));
        // 获取设备信息
        this.deviceInfo.setSealInfo(SdkUtils.createClientInfo(context));
        // 判断企业或个人模式
        this.deviceInfo.setSessionId(this.deviceInfo.getSignInfo() != null ? "ENTERPRISE" : "PERSONAL");
    }
}
