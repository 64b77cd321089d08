/*
 * Fetches the app configuration from the server in the background, stores it, and then continues
 * the main activity's flow chosen by the errorCode given to the constructor. onPreExecute shows a
 * progress dialog, doInBackground posts the request, and onPostExecute dismisses the dialog and
 * then either dispatches or shows an error popup. The request, response and error message are kept
 * in fields so the background step can hand them to the UI step. On failure the popup's close
 * button is handled by AppConfigErrorListener, which reads this task's context, webView and
 * errorCode.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.main.MSSPMainActivity;
import cn.org.bjca.signet.message.AuthTokenRequest;
import cn.org.bjca.signet.message.StatusResponse;

/**
 * 获取APP配置任务定义。
 *
 */
public final class AppConfigTask extends AsyncTask {

    /** 上下文。 */
    Context context;

    /** 提示信息。 */
    private ProgressDialog progressDialog;

    /** 获取APP配置。 */
    private AuthTokenRequest appConfigRequest;

    /** 获取APP配置。 */
    private StatusResponse appConfigResponse;

    /** 错误消息。 */
    private String errorMessage;

    /**
     * Package-private so that AppConfigErrorListener can check whether a page is already loaded.
     */
    WebView webView;

    /**
     * Picks the follow-up step after success, and is also the code reported if the user closes the
     * error popup.
     */
    int errorCode;

    /**
     * 构造。
     *
     * @param context
     *            上下文
     */
    public AppConfigTask(final Context context, final WebView webView, final int errorCode) {
        super();
        this.context = context;
        this.webView = webView;
        this.errorCode = errorCode;
    }

    /**
     * 获取APP配置。
     *
     * @return 获取APP配置。
     */
    private Boolean fetchAppConfig() {
        // 获取系统配置。
        appConfigRequest = new AuthTokenRequest();
        // The stored app ID is sent in the request's auth-token field.
        appConfigRequest.setAuthToken(SignetPrefs.getDecryptedPref(context, "KEY_APP_ID"));
        try {
            appConfigResponse =
                SignetHttpClient.requestWithRetry("m2/getappconfig", JsonUtil.toJson(appConfigRequest),
                    StatusResponse.class);
            String resultCode = appConfigResponse.getResultCode();
            // Only a result code of "0" counts as success; any other code fails with the server's
            // own message as the popup text.
            if (!resultCode.equalsIgnoreCase("0")) {
                errorMessage = appConfigResponse.getResultMessage();
                return false;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // The exception message becomes the popup text.
            errorMessage = e1.getMessage();
            return false;
        }

        return true;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return fetchAppConfig();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        Boolean appConfigResult = (Boolean) result;
        DialogHelper.dismissProgressDialog(progressDialog);
        // 成功取得APP配置。
        if (appConfigResult) {
            // 将配置信息保存。
            String from = appConfigResponse.getStatus();
            // The response's status string is saved encrypted under KEY_OCR_CONFIG before the
            // dispatch, whatever the errorCode.
            SignetPrefs.putEncryptedPref(context, "KEY_OCR_CONFIG", from);
            // These branches cast context to MSSPMainActivity, so for codes 1012, 1014, 1015,
            // 1007, 1011, 1034 and 1037 the task must run from that activity; any other code
            // stores the configuration and starts nothing more.
            switch (errorCode) {
            case 1012:
            case 1014:
            case 1015:
                ((MSSPMainActivity) context).startIdCardCapture();
                break;
            case 1007:
            	((MSSPMainActivity) context).loadOldUserPage();
                break;
            case 1011:
                ((MSSPMainActivity) context).activatePersonalDevice();
                break;
            case 1034:
            	((MSSPMainActivity) context).loadEnterprisePage();
                break;
            case 1037:
            	((MSSPMainActivity) context).activateEnterpriseDevice();
                break;
            default:
                break;
            }
        }
        // 无法取得APP配置，或者服务不正常
        else {
        	View.OnClickListener appConfigError = new AppConfigErrorListener(this);
            // 显示提示窗。
            DialogHelper.showConfirmPopup((Activity) context, "提示", errorMessage, "关闭", appConfigError);
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = DialogHelper.showProgressDialog(context, "请稍候...");
    }

}
