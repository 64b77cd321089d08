/*
 * Handles the retry button of SignDataTask2's failure popup. It reads the APP_POLICY list stored
 * encrypted in preferences and chooses between the PIN signing flow and the fingerprint popup.
 * With an empty list the task's policy decides; otherwise each matching policy item decides.
 */
package cn.org.bjca.signet.flow;

import android.view.View;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.helper.bean.CertItem;
import cn.org.bjca.signet.helper.bean.CertListResponse;
import cn.org.bjca.signet.main.SignResultHelper;

import java.util.List;

final class SignPolicyClickListener implements View.OnClickListener
{
  private SignDataTask2 task;

  SignPolicyClickListener(SignDataTask2 task2)
  {
    this.task = task2;
  }

  @Override
  public final void onClick(View paramView) {
	  DialogHelper.dismissBackPopup();
	  // The policy JSON is parsed as a CertListResponse. Each item's serial number, validFrom and
	  // validTo are used as the match text, the auth type and the signing mode.
	  String items = SignetPrefs.getDecryptedPref(this.task.activity,"APP_POLICY");
	  CertListResponse certListRes = JsonUtil.fromJson(items, CertListResponse.class);
	  List<CertItem> list = certListRes.getItems();
	  // With an empty list, a policy of "AUTH" (ignoring case) opens the fingerprint popup, and
	  // any other policy starts the PIN signing flow.
	  if (list.size()==0) {
		  if ("AUTH".equalsIgnoreCase(this.task.policy)) {
		    DialogHelper.showFingerprintPopup(this.task.certId, this.task.webView, this.task.activity, this.task.signInfo, 
		      this.task.dataId, this.task.signType, "", null, null);
		  } else {
		    SignResultHelper helper = new SignResultHelper(this.task.activity);
		    helper.startFingerprintSign(this.task.certId, this.task.signInfo, this.task.webView, this.task.dataId, 
		      this.task.signType, "", null, null);
		  }
	  }else{
		  for (CertItem tmp: list) {
			  // An item matches when the signature value contains its serial number or the auth
			  // type equals its validFrom ignoring case. Every matching item starts its own flow,
			  // so two matches start two. A validTo other than USE_PIN or NO_PIN starts nothing,
			  // and with no match the click only closes the popup.
			  if ((this.task.signInfo.getSignatureValue().contains(tmp.getSerialNumber()))||(this.task.signInfo.getAuthType().equalsIgnoreCase(tmp.getValidFrom()))) {
				// 签名策略
            if (tmp.getValidTo().equalsIgnoreCase("USE_PIN")) {
                SignResultHelper helper = new SignResultHelper(this.task.activity);
                helper.startFingerprintSign(this.task.certId, this.task.signInfo, this.task.webView, this.task.dataId, 
                        this.task.signType, "", null, null);
            } else if (tmp.getValidTo().equalsIgnoreCase("NO_PIN")) {
                DialogHelper.showFingerprintPopup(this.task.certId, this.task.webView, this.task.activity, this.task.signInfo, 
                        this.task.dataId, this.task.signType, "", null, null);
            }}
		  }
	  }
  }
}
