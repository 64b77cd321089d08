/*
 * Logs a user in on a background thread and, on success, continues the pending job in
 * MSSPMainActivity chosen by the request code. onPreExecute shows a waiting dialog, login builds a
 * CertInfoRequest and posts it to m2/userlogin, and onPostExecute stores the session data in
 * encrypted preferences before switching on requestCode. Failure shows a popup whose
 * RetryLoginListener ends the flow with error E0006.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.main.MSSPMainActivity;
import cn.org.bjca.signet.message.CertInfoRequest;
import cn.org.bjca.signet.message.ExtendedResponse;

public final class LoginTask extends AsyncTask {
    private CertInfoRequest loginRequest;
    private String errorMessage;
    /**
     * Sent as the cert serial, and used as the suffix of every stored per-user key.
     */
    private String userName;
    /**
     * Its fields are reused: file data is the access token, extra info the user name and file name
     * the sign image.
     */
    private ExtendedResponse loginResponse;
    private ProgressDialog progressDialog;

    /**
     * Package-visible so RetryLoginListener can read context and requestCode.
     */
    Context context;
    int requestCode;

    /**
     * 用户登录异步任务构造函数
     *
     * @param context     上下文
     * @param userName    用户名
     * @param requestCode 请求码
     */
    public LoginTask(Context context, String userName, int requestCode) {
        this.context = context;
        this.userName = userName;
        this.requestCode = requestCode;
    }

    /**
     * 用户登录
     *
     * @return 布尔值
     */
    private Boolean login() {
        // 获取设备绑定信息
        this.loginRequest = new CertInfoRequest();
        // The app id goes in the cert name field and the client info in the cert info field.
        this.loginRequest.setCertName(SignetPrefs.getDecryptedPref(this.context, "KEY_APP_ID"));
        this.loginRequest.setCertSn(this.userName);
        this.loginRequest.setCertInfo(SdkUtils.createClientInfo(this.context));
        try {
            this.loginResponse = SignetHttpClient.requestWithRetry("m2/userlogin", JsonUtil.toJson(this.loginRequest), ExtendedResponse.class);
            // Success needs resultCode '0', compared ignoring case; otherwise the server message,
            // or an exception's message, is kept for the popup.
            if (!this.loginResponse.getResultCode().equalsIgnoreCase("0")) {
                this.errorMessage = this.loginResponse.getResultMessage();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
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
        return this.login();
    }

    /**
     * 调用 execute时执行该方法，在此方法中根据doInBackground方法的执行结果，对UI界面进行处理。
     * 该方法执行时，属于ui线程，可以操作UI控件
     *
     * @param o obj
     */
    @Override
    protected final void onPostExecute(Object o) {
        // 强转获取结果
        Boolean result = (Boolean) o;
        // 关闭等待框
        DialogHelper.dismissProgressDialog(this.progressDialog);
        // 判断结果
        if (result) {
            // 存储钥匙号、签名图片

            SignetPrefs.putEncryptedPref(this.context, "KEY_MSSP_ID", this.userName);
            // Keys combine name and user, so user u1 stores its token under KEY_ACCESS_TOKENu1.
            SignetPrefs.putEncryptedPref(this.context, "KEY_ACCESS_TOKEN" + this.userName, this.loginResponse.getFileData());
            SignetPrefs.putEncryptedPref(this.context, "KEY_USER_NAME" + this.userName, this.loginResponse.getExtraInfo());
            SignetPrefs.putEncryptedPref(this.context, "KEY_SIGN_IMAGE" + this.userName, this.loginResponse.getFileName());
            // 登陆成功进行后续操作
            switch (this.requestCode) {
                // Several codes share a target: 1001, 1002 and 1035 call signJob, 1004 and 1008
                // start the scan, and 1009 and 1042 sign a document.
                case 1001:
                case 1002:
                    ((MSSPMainActivity) context).signJob();
                    break;
                case 1004:
                    ((MSSPMainActivity) context).startScanSignJobId();
                    break;
                case 1008:
                    ((MSSPMainActivity) context).startScanSignJobId();
                    break;
                case 1050:
                    ((MSSPMainActivity) context).startFlow();
                    break;
                case 1010:
                    ((MSSPMainActivity) context).showSignImageInLandscape();
                    break;
                case 1009:
                case 1042:
                    ((MSSPMainActivity) context).signDocument();
                    break;
                case 1035:
                    ((MSSPMainActivity) context).signJob();
                    break;
                case 1036:
                    ((MSSPMainActivity) context).signWithGroupInfos();
                    break;
                case 1013:
                    ((MSSPMainActivity) context).startSignCapture();
                    break;
                // Any unlisted code finishes with success. Every branch casts context to
                // MSSPMainActivity, so another context type throws ClassCastException.
                default:
                    ((MSSPMainActivity) context).finishWithSuccess(this.requestCode);
                    break;
            }
        } else {
            // 错误回调
            final RetryLoginListener retryLoginListener = new RetryLoginListener(this);
            // 显示错误信息
            DialogHelper.showConfirmPopup((Activity) this.context, "提示", this.errorMessage, "关闭", retryLoginListener);
        }

        super.onPostExecute(result);

    }

    /**
     * 该方法执行后，将立即执行doInBackground方法，在此方法中可以对UI控件进行设置
     * 该方法执行时，属于UI线程，可以操作UI界面
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Shown without checking whether the activity is finishing.
        this.progressDialog = DialogHelper.showProgressDialog(this.context, "请稍候...");
    }
}
