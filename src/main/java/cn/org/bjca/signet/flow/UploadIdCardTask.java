/*
 * Uploads recognized ID card data and returns it to the calling activity. onPreExecute reads the
 * name, ID number and head code saved in preferences into a SignRequest, doInBackground posts it
 * to m2/uploadidcardimage, and onPostExecute either finishes the activity with a result Intent or
 * shows the error in a popup. No waiting dialog is shown.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.message.SignRequest;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.message.ResultMessage;

public final class UploadIdCardTask extends AsyncTask {
    /**
     * Built in onPreExecute, so the task must be started with execute for doInBackground to find
     * it.
     */
    private SignRequest idCardRequest;
    private ResultMessage uploadResponse;
    private Activity activity;
    private int requestCode;
    private String userToken;
    private String errorMessage;

    public UploadIdCardTask(String userToken, Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.userToken = userToken;
    }

    private Boolean uploadIdCard() {
        try {
            // 上传OCR数据
            this.uploadResponse = SignetHttpClient.requestWithRetry("m2/uploadidcardimage", JsonUtil.toJson(this.idCardRequest), ResultMessage.class);
            // Success needs resultCode '0', compared ignoring case; otherwise the server message
            // or an exception's message is kept.
            if (this.uploadResponse.getResultCode().equalsIgnoreCase("0")) {
                return true;
            } else {
                this.errorMessage = this.uploadResponse.getResultMessage();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.errorMessage = e.getMessage();
            return false;
        }

    }


    @Override
    protected final Object doInBackground(Object... items) {
        return this.uploadIdCard();
    }

    @Override
    protected final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        if (result) {
            Intent intent = new Intent();
            // The extras resultCode 0000 and resultMsg SUCCESS mark success for the caller.
            intent.putExtra("requestCode", this.requestCode);
            intent.putExtra("resultCode", "0000");
            intent.putExtra("resultMsg", "SUCCESS");
            intent.putExtra("ocrName", SignetPrefs.getPref(this.activity, "KEY_USER_NAME_INFO"));
            intent.putExtra("ocrCardNumber", SignetPrefs.getPref(this.activity, "KEY_USER_IDNUM_INFO"));
            intent.putExtra("ocrPeriod", SignetPrefs.getPref(this.activity, "KEY_USER_PERIOD_INFO"));
            // The request code doubles as the result code; the OCR values are read again from
            // preferences at this point.
            this.activity.setResult(this.requestCode, intent);
            this.activity.finish();
        } else {
            // The failure is shown and the user stays on the page to submit again.
            DialogHelper.showConfirmPopup(this.activity, "提示", this.errorMessage, "关闭", new DismissConfirmClickListener(this));
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // 上传身份证信息请求
        String uname = SignetPrefs.getPref(this.activity, "KEY_USER_NAME_INFO");
        String cardNumber = SignetPrefs.getPref(this.activity, "KEY_USER_IDNUM_INFO");
        String userId = SignetPrefs.getPref(this.activity, "KEY_IDCARD_HEAD_CODE");
        this.idCardRequest = new SignRequest();
        // SignRequest fields are reused: token as sign type, ID number as sign data, head code as
        // user id and name as cert id.
        this.idCardRequest.setSignType(this.userToken);
        this.idCardRequest.setSignData(cardNumber);
        this.idCardRequest.setTimestamp("SF");
        this.idCardRequest.setUserId(userId);
        this.idCardRequest.setCertId(uname);
    }
}
