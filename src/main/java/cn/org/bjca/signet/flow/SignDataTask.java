/*
 * Signs a batch of data off the UI thread, using the user's PIN and the session returned by the
 * detail sign request, then reports the result. Success clears the temporary PIN and the no-cert
 * flag, then either shows a toast or hands the signatures to SignResultHelper. Failure shows a
 * popup whose retry and return buttons are RetrySignListener and CancelSignListener; both read
 * this task's package-visible fields.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.Toast;

import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.message.DetailSignResponse;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.main.SignResultHelper;
import cn.org.bjca.signet.crypto.SignService;

import java.util.List;

/**
 * 数据签名的异步类
 */
public final class SignDataTask extends AsyncTask {

    /**
     * certId, dataId, extraParam, webView, activity, resultCode and signSession are
     * package-visible so the popup listeners can reopen signing or finish with an error.
     */
    String certId, dataId, extraParam = null;
    private String pin;
    WebView webView;
    Activity activity = null;
    int resultCode;
    DetailSignResponse signSession;
    private ProgressDialog progressDialog;
    private List<SignDataInfos> signInfos;
    private String errorMessage;

    /**
     * 构造函数
     * 
     * @param activity
     *            Activity
     * @param pin
     *            口令
     * @param dataId
     *            待签数据序列ID
     * @param extraParam
     *            额外参数
     * @param signSession
     *            签名会话等信息（详细签名请求中获得的）
     * @param webView
     *            WEB视图
     * @param resultCode
     *            操作类型
     * @param certId
     *            证书ID
     */
    public SignDataTask(Activity activity, String pin, String dataId, String extraParam, DetailSignResponse signSession,
            WebView webView, int resultCode, String certId) {
        this.extraParam = extraParam;
        this.signSession = signSession;
        this.activity = activity;
        this.pin = pin;
        this.dataId = dataId;
        this.webView = webView;
        this.resultCode = resultCode;
        this.certId = certId;
    }

    /**
     * 执行数据签名操作
     * 
     * @return true/false，表示动作请求是否成功完成
     */
    private Boolean signData() {
        try {
            // An empty PIN fails before signing, with a message asking for a PIN of 6 to 12
            // characters.
            if (!Base64Util.isEmpty(pin)) {
                // The sign results, seal image, signature and hash value all come from the
                // session. The PIN, data id, cert id and extra params come from this task.
                signInfos = SignService.signDataBatch(signSession.getSignResults(), dataId, signSession.getSealImage(),
                        signSession.getSignature(), signSession.getHashValue(), pin, certId, extraParam);
                return true;
            } else {
                errorMessage = "请输入6-12位口令";
                return false;
            }

        } catch (SignetException exception) {
            // Only SignetException is caught here, and its message is shown in the retry popup.
            errorMessage = exception.getMessage();
            return false;
        }
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        return signData();
    }

    @Override
    protected final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        super.onPostExecute(result);
        DialogHelper.dismissProgressDialog(progressDialog);
        if (result) {
            // The no-cert flag and temporary PIN prefs are reset to empty strings after every
            // successful signing.
            SignetPrefs.putPref(activity, "KEY_NO_CERT_FLAG", "");
            SignetPrefs.putPref(activity, "KEY_TMP_PIN", "");
            // An empty certId or a resultCode of -1 only shows a toast. Otherwise
            // finishWithSignDatas receives the data id, signature, sign infos, hash value and cert
            // id. For example, resultCode 5 with certId c1 finishes with the signatures.
            if (Base64Util.isEmpty(certId) || resultCode == -1) {
                Toast.makeText(activity, "签名成功", Toast.LENGTH_SHORT).show();
            } else {
                SignResultHelper helper = new SignResultHelper(activity);
                helper.finishWithSignDatas(dataId, resultCode, signSession.getSignature(), signInfos, signSession.getHashValue(), certId);
            }

        } else {
            RetrySignListener retryListener = new RetrySignListener(this);
            CancelSignListener cancelListener = new CancelSignListener(this);
            DialogHelper.showBackPopup(activity, "提示", errorMessage, "重试", retryListener, "返回", cancelListener);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = DialogHelper.showProgressDialog(activity, "请稍候...");
    }
}
