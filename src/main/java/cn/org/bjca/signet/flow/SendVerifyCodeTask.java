/*
 * Asks the server's m/reactive endpoint to send a verification code and reports the outcome in a
 * short toast. sendVerifyCode builds the request from the stored app id and mssp id on the
 * background thread, and onPostExecute picks the toast text; no dialog is shown.
 */
package cn.org.bjca.signet.flow;

import android.content.Context;
import android.os.AsyncTask;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.message.CertApplyRequest;
import cn.org.bjca.signet.message.SignRequest2;

/**
 * 发送验证码任务
 *
 */
public final class SendVerifyCodeTask extends AsyncTask {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 发送消息
     */
    private SignRequest2 request;
    /**
     * 回应消息
     */
    private CertApplyRequest response;
    /**
     * 错误信息
     */
    private String errorMessage;

    /**
     * 发送验证码任务
     * @param context 上下文
     */
    public SendVerifyCodeTask(Context context) {
        this.context = context;
    }

    /**
     * 请求发送验证码
     * @return 是否发送成功
     */
    private Boolean sendVerifyCode() {
        request = new SignRequest2();

        // Both ids come from encrypted preferences: the app id goes in signData and the mssp id,
        // stored by RegWithAuthCodeTask, in signature.
        request.setSignData(SignetPrefs.getDecryptedPref(context, "KEY_APP_ID"));
        request.setClientInfo(SdkUtils.createClientInfo(context));
        request.setSignature(SignetPrefs.getDecryptedPref(context, "KEY_MSSP_ID"));
        try {
            // Unlike the other tasks, the request object is passed as is rather than as a JSON
            // string; a null result code throws and is caught below.
            response = SignetHttpClient.requestWithRetry("m/reactive", request, CertApplyRequest.class);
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
        return sendVerifyCode();
    }

    @Override
    protected final void onPostExecute(Object o) {

        boolean verifyResult = (Boolean) o;

        String errMsg = "";
        if (!verifyResult) {
            // Failures append the stored error, which is null when the exception had no message.
            errMsg = "验证码发送失败 :" + errorMessage;
        } else {
            errMsg = "发送验证码成功";
        }
        SdkUtils.showShortToast(context, errMsg);
        super.onPostExecute(o);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
