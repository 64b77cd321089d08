/*
 * Checks the stored access token against the server's m/checkpin endpoint on a background thread
 * and records the outcome as an encrypted preference. onPreExecute shows a progress dialog,
 * doInBackground runs verifyPin, and onPostExecute closes the dialog. It then either finishes the
 * hosting activity with code 0000 or shows a popup whose close button, through
 * FingerSetupCancelListener, finishes it with a failure message. The context must be an
 * MSSPMainActivity, since both outcomes cast to it.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.main.MSSPMainActivity;
import cn.org.bjca.signet.message.MinimalResponse;
import cn.org.bjca.signet.message.UserRequest;

/**
 * 指纹检测任务
 */
public final class FingerCheckTask extends AsyncTask {
    /**
     * 上下文
     */
    Context context;
    /**
     * 验证请求消息
     */
    private UserRequest pinRequest;
    /**
     * 最小验证回应消息
     */
    private MinimalResponse pinResponse;
    /**
     * 进度条对话框
     */
    private ProgressDialog progressDialog;
    /**
     * 错误信息
     */
    private String errorMessage;
    /**
     * 用户身份标识
     */
    private String userId;
    /**
     * 用户账号标识
     */
    private String accountKey;

    /**
     * 指纹检测任务
     *
     * @param context    上下文
     * @param userId     用户身份标识
     * @param accountKey 用户账号标识
     */
    public FingerCheckTask(Context context, String userId, String accountKey) {
        this.context = context;
        this.userId = userId;
        this.accountKey = accountKey;
    }

    /**
     * 验证pin码
     *
     * @return 是否验证成功
     */
    private Boolean verifyPin() {
        this.pinRequest = new UserRequest();
        pinRequest.setUserType(userId);
        // The access token is read under KEY_ACCESS_TOKEN plus the account key, the prefix
        // RegWithAuthCodeTask writes it under; it travels in the userId field, while userType
        // carries the user id.
        pinRequest.setUserId(SignetPrefs.getDecryptedPref(context, "KEY_ACCESS_TOKEN" + accountKey));
        pinRequest.setUserName("1.0");
        try {
            pinResponse = SignetHttpClient.requestWithRetry("m/checkpin", JsonUtil.toJson(pinRequest), MinimalResponse.class);
            // A missing response or result code throws here and is caught below, so it is reported
            // like a network failure with the exception's message.
            if (!pinResponse.getResultCode().equalsIgnoreCase("0")) {
                errorMessage = pinResponse.getResultMessage();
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
        return verifyPin();
    }

    @Override
    protected final void onPostExecute(Object o) {
        boolean checkPinResult = (Boolean) o;
        DialogHelper.dismissProgressDialog(this.progressDialog);
        if (checkPinResult) {
            SignetPrefs.putEncryptedPref(context, "bcheck_finger" + accountKey, "1");
            ((MSSPMainActivity) context).finishWithCodeAndMessage("0000", "操作成功");
        } else {
            // On failure the flag becomes 0 and the stored finger encryption result is cleared, so
            // no earlier success value is left behind for this account.
            SignetPrefs.putEncryptedPref(context, "bcheck_finger" + accountKey, "0");
            SignetPrefs.putEncryptedPref(context, "KEY_FINGER_ENC_RESULT" + accountKey, "");
            FingerSetupCancelListener cfs = new FingerSetupCancelListener(this);
            DialogHelper.showConfirmPopup((Activity) context, "提示", errorMessage, "关闭", cfs);
        }

        super.onPostExecute(o);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = DialogHelper.showProgressDialog(context, "请稍候...");
    }
}
