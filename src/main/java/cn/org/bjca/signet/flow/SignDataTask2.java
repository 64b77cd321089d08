/*
 * Signs one data item in the background with a certificate, a PIN and the parameters of an
 * AuthResponse. It then returns the signed data to the caller, shows a toast, or shows a failure
 * popup. doInBackground stores policy and signedData in fields, and onPostExecute reads them on
 * the UI thread. In the failure popup, the retry button runs SignPolicyClickListener and the back
 * button runs SignRetryClickListener, and both read the package-visible fields. signType holds the
 * request code, where -1 means no caller waits for a result.
 */
package cn.org.bjca.signet.flow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.Toast;

import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.crypto.SignService;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.main.SignResultHelper;
import cn.org.bjca.signet.message.AuthResponse;

@SuppressLint("NewApi")
public final class SignDataTask2
  extends AsyncTask<Object, Object, Boolean>
{
  private String errorMessage;
  private ProgressDialog progressDialog;
  /**
   * policy is copied from signInfo's auth type on each attempt, and SignPolicyClickListener reads
   * it when no policy list is stored.
   */
  String policy;

  public SignDataTask2(String certId, WebView webView, Activity activity,
		  AuthResponse signInfo,String dataId, int requestCode, String pinCode)
  {
    this.certId = certId;
    this.signInfo = signInfo;
    this.webView = webView;
    this.dataId = dataId;
    this.pinCode = pinCode;
    // The request code is kept in signType, and the listeners compare it with -1.
    this.signType = requestCode;
    this.activity = activity;
  }

  private Boolean signInBackground()
  {
    try
    {
      if (Base64Util.isEmpty(this.pinCode))
      {
        this.errorMessage = "请输入6-12位口令";
        return Boolean.valueOf(false);
      }
      // policy is set before signData runs, so it is recorded even when signing throws.
      this.policy = this.signInfo.getAuthType();
      this.signedData = SignService.signData(this.certId, this.dataId, this.signInfo.getSignatureValue(), 
          this.signInfo.getSealId(), this.signInfo.getExtraResult(), this.pinCode, this.signInfo.getClearType(),this.signInfo.getAuthType());
      return Boolean.valueOf(true);
    }
    catch (SignetException localSignetException)
    {
      this.errorMessage = localSignetException.getMessage();
      return Boolean.valueOf(false);
    }
  }

  @Override
  protected final Boolean doInBackground(Object... arg0) {
    return signInBackground();
  }

  @Override
  protected final void onPostExecute(Boolean result)
  {
    super.onPostExecute(result);
    DialogHelper.dismissProgressDialog(this.progressDialog);
    if (result.booleanValue())
    {
      // The no-cert flag and the temporary PIN are cleared only after a successful signing.
      SignetPrefs.putPref(this.activity, "KEY_NO_CERT_FLAG","");
      SignetPrefs.putPref(this.activity, "KEY_TMP_PIN","");
      // The result goes back only when the seal id is non-empty and signType is not -1. For
      // example, signType 5 with an empty seal id only shows the success toast.
      if ((!Base64Util.isEmpty(this.signInfo.getSealId())) && (this.signType != -1))
      {
        SignResultHelper localSignResultHelper = new SignResultHelper(this.activity);
        localSignResultHelper.finishWithSignCert(this.certId, this.signType, this.signInfo.getSignatureValue(), 
            this.signedData,this.signInfo.getAuthType(), this.signInfo.getSealId());
      }
      else
      {
    	  Toast.makeText(this.activity, "签名成功", Toast.LENGTH_SHORT).show();
      }
    }
    else
    {
      String errorString = this.errorMessage;
      SignPolicyClickListener policyClickListener = new SignPolicyClickListener(this);
      SignRetryClickListener retryClickListener = new SignRetryClickListener(this);
      // The labels and listeners are crossed: "重试" runs the policy listener, and "返回" runs
      // SignRetryClickListener, which may finish with E0001.
      DialogHelper.showBackPopup(this.activity, "提示", errorString, "重试", policyClickListener, "返回", retryClickListener);
    }
  }
  
  @Override
  @SuppressLint("NewApi")
  protected final void onPreExecute()
  {
    super.onPreExecute();
    this.progressDialog = DialogHelper.showProgressDialog(this.activity, "请稍候...");
  }

  String certId = null;
  AuthResponse signInfo = null;
  WebView webView = null;
  String dataId = null;
  private String pinCode = null;
  private String signedData;
  int signType = -1;
  Activity activity = null;
}
