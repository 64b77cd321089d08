/*
 * Prepares a signing operation in the background, then picks on the UI thread how the user
 * confirms it. operationType splits the work into three groups: codes 1009, 1002, 1001, 1035, 1004
 * and 1008 use SignService.signInit, code 1036 uses SignService.addSignDataJob, and any other code
 * uses SignService.getSignData, each storing its response in its own field. onPostExecute repeats
 * the grouping to pick which field to pass on. It goes either to a follow-up task when certificate
 * checks are skipped, or to a fingerprint step chosen by the stored app policy.
 */
package cn.org.bjca.signet.flow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.crypto.SignService;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.helper.bean.CertItem;
import cn.org.bjca.signet.helper.bean.CertListResponse;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.main.SignResultHelper;
import cn.org.bjca.signet.message.AuthResponse;
import cn.org.bjca.signet.message.DetailSignResponse;
import cn.org.bjca.signet.message.SignDataResultResponse;
import cn.org.bjca.signet.message.TimedResponse;

import java.util.List;

/**
 * 签名任务定义。
 */
@SuppressLint("NewApi")
public final class SignTask extends AsyncTask {
    /** 账户ID */
    private String accountId;

    Activity activity;

    private String certId;

    private String dataText;

    /**
     * Selects the group in both sign and onPostExecute; package-private so that SignErrorListener
     * can report it.
     */
    int operationType;

    private AuthResponse signKeyInfo;

    private WebView webView;

    /**
     * When true, or when the KEY_NO_CERT_FLAG preference is NO_CERT, a successful result goes
     * straight to a follow-up task instead of the policy and fingerprint steps.
     */
    private boolean skipCertCheck;

    /**
     * Set only for the signInit group; sealInfo, signTaskResult and signKeyInfo each stay null
     * outside their own group.
     */
    private SignDataResultResponse sealInfo;

    private DetailSignResponse signTaskResult;

    private List<SignDataInfos> signDataList;

    private String signAlgorithm;

    private String dataHash;

    private String sealId;

    private String sealType;

    /**
     * For codes 1001 and 1002, sign overwrites this with dataText before it is used.
     */
    private String pinData;

    public SignTask(final boolean skipCertCheck, final String accountId,
                    final Activity activity, final String certId, final String dataText,
                    final int operationType, final WebView webView, List<SignDataInfos> signDataList,
                    String dataHash, String signAlgorithm, String sealId, String sealType, String pinData) {
        super();
        this.accountId = accountId;
        this.certId = certId;
        this.dataText = dataText;
        this.operationType = operationType;
        this.activity = activity;
        this.webView = webView;
        this.skipCertCheck = skipCertCheck;
        this.signDataList = signDataList;
        this.dataHash = dataHash;
        this.signAlgorithm = signAlgorithm;
        this.sealId = sealId;
        this.sealType = sealType;
        this.pinData = pinData;
    }

    private ProgressDialog progressDialog;
    private TimedResponse keyInfo;
    /**
     * Set by sign from the group's response, and compared with AUTH only when no app policy is
     * stored; a local Boolean of the same name in onPostExecute shadows it.
     */
    private String signResult;
    private String errorMessage;
    private boolean noCert;
    /**
     * Returns false with errorMessage set, except on the first check, which sets noCert instead.
     * The result is unboxed in onPostExecute, so it must never be null.
     */
    private Boolean sign() {
        //检查印章
        if (Base64Util.isEmpty(certId) || !SignetPrefs.hasCertForPolicy(accountId, activity)) {
            // This path reports E0003 from onPostExecute and leaves errorMessage unset.
            noCert = true;
            return false;
        }
        //检查密钥
        try{
            // The key state is checked first; a PIN_LOCKED seal ID aborts with the same wait
            // message that KeyStateTask builds.
            keyInfo = SignService.getUserKeyState(certId);
            if (keyInfo.getSealId().equalsIgnoreCase("PIN_LOCKED")) {
                errorMessage = "密钥已冻结\n请" + SdkUtils.formatDuration(keyInfo.getTimestamp()) + "后重试";
                return false;
            }
            // This group test appears five times in this class, and all five must stay in step so
            // that each result field reaches its own consumer.
            if (operationType==1009||operationType==1002||operationType==1001||
                        operationType==1035||operationType==1004||operationType==1008){
                if (operationType==1002||operationType==1001){
                    // Example: for operationType 1001 with dataText "X", signInit receives "X"
                    // whatever pinData the caller passed.
                    pinData = dataText;
                }
                sealInfo = SignService.signInit(certId, pinData);
                signResult = sealInfo.getSealValue();
            }else if (operationType==1036){
                signTaskResult = SignService.addSignDataJob(dataHash,signAlgorithm,sealId,sealType,signDataList, certId);
                // For 1036 the result is the caller's sealId itself, so the AUTH branch later is
                // taken only when that argument equals AUTH, ignoring case.
                signResult = sealId;
            }else {
                signKeyInfo = SignService.getSignData(certId, dataText);
                signResult = signKeyInfo.getAuthType();
            }
            return true;
        }catch (SignetException e){
            // Only SignetException is turned into a popup message; other exceptions leave
            // doInBackground.
            errorMessage = e.getMessage();
            return false;
        }
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return sign();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        Boolean signResult = (Boolean) result;
        DialogHelper.dismissProgressDialog(progressDialog);
        // noCert separates the missing-certificate failure from the others, which show
        // errorMessage in a popup handled by SignErrorListener.
        if (!signResult && noCert) {
            new SignResultHelper(activity).finishWithSignError("", "", dataText, "E0003", operationType);
        } else if (!signResult) {
            View.OnClickListener closeListener = new SignErrorListener(this);
            DialogHelper.showConfirmPopup(activity, "提示", errorMessage, "确认", closeListener);
        } else {
        	String from = null;
            if (skipCertCheck
                    || SignetPrefs.getPref(activity, "KEY_NO_CERT_FLAG").equalsIgnoreCase("NO_CERT")) {
                if (operationType==1009||operationType==1002||operationType==1001||
                    operationType==1035||operationType==1004||operationType==1008) {
                    // The follow-up tasks receive the PIN stored encrypted under KEY_TMP_PIN.
                    new SignTask2(activity, SignetPrefs.getDecryptedPref(activity, "KEY_TMP_PIN"),
                            accountId, certId, sealInfo, webView, operationType, pinData).execute((Void) null);
                }else if (operationType==1036){
                    new SignDataTask(activity, SignetPrefs.getDecryptedPref(activity, "KEY_TMP_PIN"),
                            accountId, certId, signTaskResult, webView, operationType, pinData).execute((Void) null);
                }else {
                    new SignDataTask2(accountId, webView, activity, signKeyInfo, certId, operationType, SignetPrefs.getDecryptedPref(activity, "KEY_TMP_PIN")).execute((Void) null);
                }
            } else {
            	// In both cases from is the stored APP_POLICY, so it ends up non-empty only when a
            	// policy is stored; an AU account without one still falls through to the AUTH
            	// check below.
            	if (accountId.startsWith("AU") || !Base64Util.isEmpty(SignetPrefs.getDecryptedPref(activity, "APP_POLICY"))) {
                    from = SignetPrefs.getDecryptedPref(activity, "APP_POLICY");
                }
                // 解析认证策略。
                if (!Base64Util.isEmpty(from)) {
                    CertListResponse certList = JsonUtil.fromJson(from, CertListResponse.class);
                    // Only items with subject COORDINATION are considered, and each matching item
                    // triggers its own step; if none matches, nothing further is started.
                    for (CertItem cert : certList.getItems()) {
                        if (cert.getSubject().equalsIgnoreCase("COORDINATION")) {
                            if (operationType==1009||operationType==1002||operationType==1001||
                                    operationType==1035||operationType==1004||operationType==1008) {
                                // An item matches when the response's signature text contains its
                                // serial number and the seal value equals its validFrom, ignoring
                                // case. validTo then picks startFingerprintSign for USE_PIN or
                                // showFingerprintPopup for NO_PIN; any other value does nothing.
                                if (sealInfo.getSignValue().contains(cert.getSerialNumber())
                                        && sealInfo.getSealValue().equalsIgnoreCase(cert.getValidFrom())) {
                                    // 使用PIN码。
                                    if (cert.getValidTo().equalsIgnoreCase("USE_PIN")) {
                                        SignResultHelper signResultHelper = new SignResultHelper(activity);
                                        signResultHelper.startFingerprintSign(accountId, null, webView, certId, operationType, pinData, sealInfo, null);
                                    } else if (cert.getValidTo().equalsIgnoreCase("NO_PIN")) {
                                        DialogHelper.showFingerprintPopup(accountId, webView, activity, null, certId, operationType, pinData, sealInfo, null);
                                    }
                                }
                            }else if (operationType==1036){
                                // Same matching rule for 1036, using the job's signature and hash
                                // value, with its certificate number passed in the PIN slot.
                                if (signTaskResult.getSignature().contains(cert.getSerialNumber())
                                        && signTaskResult.getHashValue().equalsIgnoreCase(cert.getValidFrom())) {
                                    // 使用PIN码。
                                    if (cert.getValidTo().equalsIgnoreCase("USE_PIN")) {
                                        SignResultHelper signResultHelper = new SignResultHelper(activity);
                                        signResultHelper.startFingerprintSign(accountId, null, webView, certId, operationType, signTaskResult.getCertNo(), null, signTaskResult);
                                    }else if (cert.getValidTo().equalsIgnoreCase("NO_PIN")) {
                                        DialogHelper.showFingerprintPopup(accountId, webView, activity, null, certId, operationType, signTaskResult.getCertNo(), null, signTaskResult);
                                    }
                                }
                            }else {
                                // Same matching rule for the getSignData group, using its
                                // signature value and auth type, with an empty PIN.
                                if (signKeyInfo.getSignatureValue().contains(cert.getSerialNumber())
                                        && signKeyInfo.getAuthType().equalsIgnoreCase(cert.getValidFrom())) {
                                    // 使用PIN码。
                                    if (cert.getValidTo().equalsIgnoreCase("USE_PIN")) {
                                        SignResultHelper signResultHelper = new SignResultHelper(activity);
                                        signResultHelper.startFingerprintSign(accountId, signKeyInfo, webView, certId, operationType, "", null, null);
                                    }else if (cert.getValidTo().equalsIgnoreCase("NO_PIN")) {
                                        DialogHelper.showFingerprintPopup(accountId, webView, activity, signKeyInfo, certId, operationType, "", null, null);
                                    }
                                }
                            }
                        }
                    }
                } else if (this.signResult.equalsIgnoreCase("AUTH")) {
                    // 鉴权认证。
                    if (operationType==1009||operationType==1002||operationType==1001||
                            operationType==1035||operationType==1004||operationType==1008) {
                        DialogHelper.showFingerprintPopup(accountId, webView, activity, null, certId, operationType, pinData, sealInfo, null);
                    }else if (operationType==1036){
                        DialogHelper.showFingerprintPopup(accountId, webView, activity, null, certId, operationType, signTaskResult.getCertNo(), null, signTaskResult);
                    }else {
                        DialogHelper.showFingerprintPopup(accountId, webView, activity, signKeyInfo, certId, operationType, "", null, null);
                    }
                } else {
                    // 指纹认证。
                    if (operationType==1009||operationType==1002||operationType==1001||
                            operationType==1035||operationType==1004||operationType==1008) {
                        SignResultHelper signResultHelper = new SignResultHelper(activity);
                        signResultHelper.startFingerprintSign(accountId, null, webView, certId, operationType, pinData, sealInfo, null);
                    }else if (operationType==1036){
                        SignResultHelper signResultHelper = new SignResultHelper(activity);
                        signResultHelper.startFingerprintSign(accountId, null, webView, certId, operationType, signTaskResult.getCertNo(), null, signTaskResult);
                    }else {
                        SignResultHelper signResultHelper = new SignResultHelper(activity);
                        signResultHelper.startFingerprintSign(accountId, signKeyInfo, webView, certId, operationType, "", null, null);
                    }
                }

            }
        }

        // Passes the local Boolean, not the field string of the same name.
        super.onPostExecute(signResult);
    }

    @SuppressLint("NewApi")
	@Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Shown before doInBackground runs, and dismissed at the start of onPostExecute on every
        // path.
        progressDialog = DialogHelper.showProgressDialog(activity, "请稍候...");
    }



}
