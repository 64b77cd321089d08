/*
 * Hosts the signing SDK's web UI and routes each request to the matching background task, dialog
 * or child activity. onCreate finds the WebView and saves the launch code. onDone then reads the
 * launching intent's extras into fields and branches on requestCode. The branches either load a
 * page, start a login, config, precheck or sign task, launch a scanner or capture activity, or
 * begin a fingerprint flow. Page JavaScript calls back through transmit. Child activities report
 * back through onActivityResult. Every exit goes through setResult and finish, with requestCode
 * echoed to the caller.
 */
package cn.org.bjca.signet.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import cn.org.bjca.signet.flow.ActivateDeviceTask;
import cn.org.bjca.signet.flow.AppConfigTask;
import cn.org.bjca.signet.flow.CertApplyTask;
import cn.org.bjca.signet.flow.CrashLogUploadTask;
import cn.org.bjca.signet.flow.IdCardUploadTask;
import cn.org.bjca.signet.flow.LoginTask;
import cn.org.bjca.signet.flow.PrecheckTask;
import cn.org.bjca.signet.flow.SelfRegisterTask;
import cn.org.bjca.signet.flow.KeyStateTask;
import cn.org.bjca.signet.flow.SignTask;
import cn.org.bjca.signet.flow.AppPolicyTask;
import cn.org.bjca.signet.flow.UpdateSealTask;
import cn.org.bjca.signet.flow.UploadIdCardTask;
import cn.org.bjca.signet.flow.UploadLiveImageTask;
import cn.org.bjca.signet.flow.UserAccountRegisterTask;
import cn.org.bjca.signet.flow.SendVerifyCodeTask;
import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.OnDoneCallback;
import cn.org.bjca.signet.webbridge.ScriptHandler;
import cn.org.bjca.signet.bean.CertBean;
import cn.org.bjca.signet.bean.ImageBean;
import cn.org.bjca.signet.bean.SealBean;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.ui.PopupDialog;
import cn.org.bjca.signet.helper.bean.ApiResponse;
import cn.org.bjca.signet.helper.bean.SignRequest;
import cn.org.bjca.signet.helper.bean.IdInfo;
import cn.org.bjca.signet.helper.bean.OcrConfig;
import cn.org.bjca.signet.helper.bean.ExtraInfo;
import cn.org.bjca.signet.helper.bean.SignCodeInfo;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.helper.bean.NamedValue;
import cn.org.bjca.signet.keypad.KeypadPopup;
import cn.org.bjca.signet.crypto.SignService;

import java.security.KeyStore;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

@SuppressLint("NewApi")
public class MSSPMainActivity extends Activity implements ScriptHandler, OnDoneCallback{

	/**
	 * Left package-private so that helpers such as the static finishFingerprintCancelled can read
	 * it. It also suffixes most per-user preference keys, for example "KEY_ACCESS_TOKEN" + msspId.
	 */
	String msspId;
	WebView webView;
	private String appId = null;
	private String signJobId = null;
	private String userName;
	private String idCardType;
	private String idCardNumber;
	private String enterpriseNumber;
	
	private String signGroupTypeData;
	private String signGroupPolicy;
	private String signGroupTypeSign;
	private String signGroupMemo;
	private List<SignDataInfos> signAddSignInfos;
	private String signGroupId;
	private String docuId;
	private String docuImage;
	
	/**
	 * Launch code from the caller's intent, with -1 when absent. It picks the onDone branch and is
	 * echoed back in every result intent.
	 */
	int requestCode = -1;
	/**
	 * Becomes true only in the scan-activation branch (1003) and is then passed to every QR scan
	 * launch as FLAG_EXIT.
	 */
	private boolean exitFlag = false;
	private boolean fingerprintEnabled = false;
	private ViewGroup rootLayout;
	private String activeCode = null;
	/**
	 * Guards onWindowFocusChanged so the crash-log upload runs on the first focus gain only.
	 */
	private boolean initialized = false;
	private FingerprintManager fingerprintManager;
	private KeyStore keyStore;
	/**
	 * Overwritten with the cipher's real IV in startFingerprintAuth before it is stored, so the
	 * one-byte initial array is never persisted.
	 */
	private byte[] fingerprintIv = new byte[1];
	/**
	 * Sets the content view, then keeps the last direct WebView child of the layout. If the layout
	 * has no WebView child, webView stays null, and onKeyDown checks for that case.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = new WebViewLayout(this);
		setContentView((View) rootLayout);
		if(rootLayout!=null){
			for(int i=0;i<rootLayout.getChildCount();i++){
				View view = rootLayout.getChildAt(i);
				if(view instanceof WebView){
					webView = (WebView) view;
				}
			}
		}
		SignetConfig.init(this);
		SignService.init(this);
		requestCode = getIntent().getIntExtra("requestCode",-1);
		// Resets the OCR attempt counter to "0" so the Integer.parseInt calls in transmit and
		// onActivityResult have a number to read.
		SignetPrefs.putPref(MSSPMainActivity.this, "KEY_OCR_CURRENT_TIME", "0");
	}

	/**
	 * Dispatches on requestCode after reading all intent extras into fields. Several later
	 * methods, such as signJob and signDocument, depend on the fields filled here.
	 */
	@Override
	public final void onDone() {
		
		Intent intent = getIntent();
		// Re-reads the launch code from the same intent, so it matches the value saved in
		// onCreate.
		requestCode = intent.getIntExtra("requestCode", -1);
		if (requestCode == 1005) {
			activeCode = intent.getStringExtra("ACTIVE_CODE");
		}
		SdkUtils.configureWebView(webView, this);
		// Exposes this activity to page JavaScript as "signet", which is how the page reaches
		// transmit.
		webView.addJavascriptInterface(MSSPMainActivity.this, "signet");
		appId = intent.getStringExtra("APP_ID");
		SignetPrefs.putEncryptedPref(this, "KEY_APP_ID", appId);

		msspId = intent.getStringExtra("mssp_id");
		userName = intent.getStringExtra("USER_NAME");
		idCardType = intent.getStringExtra("ID_CARD_TYPE");
		idCardNumber = intent.getStringExtra("ID_CARD_NUMBER");
		enterpriseNumber = intent.getStringExtra("ENTERPRISE_NUMBER");
		signGroupTypeData = intent.getStringExtra("SIGN_GROUP_TYPE_DATA");
		signGroupTypeSign = intent.getStringExtra("SIGN_GROUP_TYPE_SIGN");
		signGroupPolicy = intent.getStringExtra("SIGN_GROUP_POLICY");
		signGroupMemo = intent.getStringExtra("SIGN_GROUP_MEMO");
		signAddSignInfos = (List<SignDataInfos>) intent.getSerializableExtra("SIGN_ADD_SIGN_INFOS");
		signGroupId = intent.getStringExtra("SIGN_GROUP_ID");

		intent.getStringExtra("IMAGE_ID");

		// When any launch code is present, the job id falls back to SIGN_GROUP_ID if SIGN_JOB_ID
		// is empty.
		if (requestCode != -1)
		{
			signJobId = intent.getStringExtra("SIGN_JOB_ID");
			if(Base64Util.isEmpty(signJobId)){
				signJobId = intent.getStringExtra("SIGN_GROUP_ID");
			}
		}

		// The token is stored per user, so it is read with the msspId just taken from the intent.
		String accessToken = SignetPrefs.getDecryptedPref(this, "KEY_ACCESS_TOKEN"+ msspId);

		switch(requestCode){
			case 1020:{
				intent.getSerializableExtra("ANONYMOUS_USER_TYPE");
				String userId = intent.getStringExtra("ANONYMOUS_USER_ID");
				String userAuthcode = intent.getStringExtra("ANONYMOUS_USER_AUTH_CODE");
				new UserAccountRegisterTask(this,userId,userAuthcode,webView,requestCode).execute((Void)null);
			}
			break;
			case 1005:
			{	
				// Activation (1005) needs an ACTIVE_CODE extra. It is parsed as JSON into an
				// ApiResponse and handed to PrecheckTask.
				if(Base64Util.isEmpty(activeCode)){
					Toast.makeText(MSSPMainActivity.this, "参数错误", Toast.LENGTH_SHORT).show();
				}else{
					ApiResponse signRequest = JsonUtil.fromJson(activeCode, ApiResponse.class);
					new PrecheckTask(this, signRequest,requestCode,webView).execute((Void)null);
				}
				
			}
			break;
			case 1004:
			case 1008:
			{
				// With both a saved token and a local certificate, login runs directly and the
				// old-user page is skipped. Without either one, that page is loaded instead.
				if (!Base64Util.isEmpty(accessToken) && SignetPrefs.hasCertForPolicy(msspId, this)) {
					new LoginTask(this, msspId, requestCode).execute((Void)null);
					return;
				}
				String oldUserUrl = SignetConfig.getUrl("MSSP_OLDUSER_URL");
				webView.loadUrl(oldUserUrl);
			}
			break;
			case 1001:
			case 1002:
			case 1035:
			case 1036:
			{
				// All four codes need a local certificate first. Without one, a confirm popup is
				// shown and nothing else runs.
				if(!SignetPrefs.hasCertForPolicy(msspId, this)){
					DialogHelper.showConfirmPopup(this, "提示", "本地无证书", "确认", new QuitErrorListener(this));
					return;
				}

				// Traced case by case: 1001 or 1002 with an empty signJobId gets the
				// illegal-request popup. 1001 or 1002 with a job id passes. 1035 and 1036 always
				// pass, job id or not.
				if(requestCode != 1002 && requestCode != 1001 || Base64Util.isEmpty(signJobId)){
					if (requestCode != 1035 && requestCode != 1036) {
						DialogHelper.showConfirmPopup(this, "提示", "非法请求", "确认", new FailErrorListener(this));
						return;
					}
				}

				new LoginTask(this, msspId, requestCode).execute((Void)null);
			}
			break;
			// Ends with return instead of break, which has the same effect here because this is
			// the switch's last action.
			case 1013:{
				if(SignetPrefs.hasCertForPolicy(msspId, this)){
					new LoginTask(this, msspId, requestCode).execute((Void)null);
				}else{
					DialogHelper.showConfirmPopup(this, "提示", "本地无证书,请先激活设备", "确认", new ExitErrorListener(this));
				}
				return;
			}
			// 1010 has no body of its own and falls through to 1050, so both start a login with no
			// certificate check.
			case 1010:

            case 1050: {
				new LoginTask(this, msspId, requestCode).execute((Void)null);
            }
            break;
			// These codes all start with AppConfigTask on the WebView and need no certificate or
			// token checks.
			case 1007:
			case 1011:
			case 1012:
			case 1014:
			case 1015:
			case 1034:
			case 1037:
			{
				new AppConfigTask(this,webView,requestCode).execute((Void)null);
			}
			break;
			// Document signing. It stores DOCU_ID and DOCU_IMAGE for signDocument, then applies
			// three checks in order: a handwritten seal, a local certificate and a valid document
			// id prefix.
			case 1009:
			case 1042:{
				
				docuId = intent.getStringExtra("DOCU_ID");
                docuImage = intent.getStringExtra("DOCU_IMAGE");
                String sealImage = SignetPrefs.getDecryptedPref(this, "KEY_SIGN_IMAGE"+ msspId);

                // Ids starting with "ENA_" skip the handwritten-signature requirement. Every other
                // id needs a stored seal image under "KEY_SIGN_IMAGE" + msspId.
                if (!msspId.startsWith("ENA_") && Base64Util.isEmpty(sealImage)) {
                    DialogHelper.showConfirmPopup(this, "提示", "请先设置手写签名", "确定", new CancelErrorListener(this));
                    return;
                }

                if (SignetPrefs.hasCertForPolicy(msspId, this)) {
                    // Only ids prefixed "DOCU_" or "ENDOCG_" continue to login. For example,
                    // "DOCU_42" continues, while "X_42" or an empty id gets the illegal-request
                    // popup.
                    if (!Base64Util.isEmpty(docuId) && (docuId.startsWith("DOCU_") || docuId.startsWith("ENDOCG_"))) {
                        new LoginTask(this, msspId, requestCode).execute((Void) null);
                    } else {
                        DialogHelper.showConfirmPopup(this, "提示", "非法请求", "确认", new ReturnErrorListener(this));
                    }
                } else {
                    DialogHelper.showConfirmPopup(this, "提示", "本地无证书,请先激活设备", "确认", new ExitErrorListener(this));
                }
            }
            break;
			// 1031 and 1032 share startFingerprintAuth and differ only in the callback name passed
			// on, which names the JavaScript function to call.
			case 1031:
			{
				if (SignetPrefs.hasCertForPolicy(msspId, this)) {
					startFingerprintAuth("FingerSetCallBack");
				}else{
					DialogHelper.showConfirmPopup(this, "提示", "本地无证书,请先激活设备", "确认", new BackErrorListener(this));
				}
			}
			break;
			// Posts the activation page load, then opens the QR scanner with request 304. Its
			// result is handled in onActivityResult.
			case 1003:
			{//扫码
				webView.post(new LoadActiveUrlTask(this));
				exitFlag = true;
				Intent _intent = new Intent();
				_intent.putExtra("USE_FLAG", "SCAN_ACTIVECODE");
				_intent.putExtra("FLAG_EXIT", exitFlag);
				_intent.putExtra("REQUEST_CODE", requestCode);
				_intent.setClass(MSSPMainActivity.this, QRScanActivity.class);
				startActivityForResult(_intent, 304);
			}
			break;
			case 1032:{
				if (SignetPrefs.hasCertForPolicy(msspId, this)) {
					startFingerprintAuth("FingerCancelCallBack");
				}else{
					DialogHelper.showConfirmPopup(this, "提示", "本地无证书,请先激活设备", "确认", new BackErrorListener(this));
				}
			}
			break;
			// Offline signing. If the stored "bcheck_finger" flag is "1", the user authenticates
			// by fingerprint. Otherwise the signing parameters go to the numeric keypad popup.
			case 1051:{
				String offlinePolicy = intent.getStringExtra("OFFLINE_SIGN_POLICY");
				String offlineHashPolicy = intent.getStringExtra("OFFLINE_HASH_POLICY");
				String offlineSignType = intent.getStringExtra("OFFLINE_SIGN_TYPE");
				String offlineDataType = intent.getStringExtra("OFFLINE_DATA_TYPE");
				String offlineData = intent.getStringExtra("OFFLINE_TEXT");

				final SignResultHelper signHelper = new SignResultHelper(this);
				final String localMSSPId = msspId;
				if (isFinishing()) {
					return;
				}
				// A null flag here would throw on equalsIgnoreCase. The flag is written as "1" or
				// "0" by the fingerprint setup and cancel flows.
				String CBflag = SignetPrefs.getDecryptedPref(this, "bcheck_finger"+ localMSSPId);
				if (CBflag.equalsIgnoreCase("1")) {
					FingerprintManager fingermanager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);
					if (fingermanager.isHardwareDetected()) {
						//从SP中读出iv向量
						Cipher cipher;
						FingerprintManager.CryptoObject cryptoObject;
						SecretKey secretKey;
						try {
							// Rebuilds a decrypt cipher from the key under alias "mytestkey" and
							// the IV saved by startFingerprintAuth. This only works after setup
							// (1031) has stored both.
							KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
							keyStore.load(null);
							secretKey = (SecretKey) keyStore.getKey("mytestkey", null);
							cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
							// Any failure here, such as a key invalidated because enrolled
							// fingerprints changed or a missing IV, shows the re-enroll popup and
							// returns.
							cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(Base64Util.decode(SignetPrefs.getDecryptedPref(this,"KEY_FINGER_IV"+localMSSPId))));
							cryptoObject = new FingerprintManager.CryptoObject(cipher);
						} catch (Exception e) {
							DialogHelper.showConfirmPopup(this, "提示", "指纹信息已变更,请重新设置指纹", "确认", new ExitErrorListener(this));
							return;
						}

						// AndroidKeyStore returns null for an alias it does not hold, so this
						// branch ends silently when no key was ever generated.
						if (secretKey == null) {
							return;
						}

						// The builder and dialog are shared by the intro popup and
						// DialogResultHandler, which acts as both cancellation signal and result
						// handler for authenticate.
						PopupDialog.Builder mBuilder = new PopupDialog.Builder(MSSPMainActivity.this);
						PopupDialog mFingerdialog = mBuilder.build();
						DialogHelper.showFingerprintIntro(this, mBuilder);
						DialogResultHandler mResultHandler = new DialogResultHandler(signHelper, this, mBuilder, mFingerdialog);
						fingermanager.authenticate(cryptoObject, null, 0, new FingerprintDecryptCallback(signHelper, mResultHandler, this, cipher,
								localMSSPId, offlinePolicy, offlineHashPolicy, offlineSignType,
								offlineDataType, offlineData), mResultHandler);
					}

				} else {

					// The keypad path receives the same six offline parameters that the
					// fingerprint callback would get.
					KeypadPopup.showKeypad(MSSPMainActivity.this, localMSSPId, offlinePolicy, offlineHashPolicy, offlineSignType,
							offlineDataType, offlineData);
				}

			}
			break;
		}
	}

	/**
	 * Requires API 23, where FingerprintManager exists. It creates an AES/CBC key that needs user
	 * authentication, prepares an encrypt cipher, saves its IV for later decryption (case 1051),
	 * then starts authentication. With no fingerprint hardware it does nothing.
	 */
	private void startFingerprintAuth(String CallbackName) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			DialogHelper.showConfirmPopup(this, "提示", "设备不支持指纹", "确定", new RetryClickListener(this));
			return;
		} else {
			fingerprintManager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);
			// When hardware is missing, no popup appears and the activity stays on screen.
			if (fingerprintManager.isHardwareDetected()) {
				//生成加密密钥
				Log.d("fingertest-key", "LocalAndroidKeyStore生成加密密钥...");
				try {
					keyStore = KeyStore.getInstance("AndroidKeyStore");
					// Generating under the fixed alias "mytestkey" replaces any earlier key with
					// that alias. A failure here is only logged, and the getKey step below then
					// decides the outcome.
					KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
					keyStore.load(null);
					// Block mode and padding must match the "AES/CBC/PKCS7Padding" cipher opened
					// below and in case 1051, or Cipher.init fails.
					KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("mytestkey", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
					builder.setUserAuthenticationRequired(true);
					builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
					builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
					keyGenerator.init(builder.build());
					keyGenerator.generateKey();
					Log.d("fingertest-key", "LocalAndroidKeyStore生成加密密钥成功");
				} catch (Exception e) {
					Log.d("fingertest-key", "LocalAndroidKeyStore生成加密密钥失败");
					e.printStackTrace();
				}
				Cipher cipher;
				FingerprintManager.CryptoObject cryptoObject;
				SecretKey secretKey;
				try {
					keyStore = KeyStore.getInstance("AndroidKeyStore");
					keyStore.load(null);
					secretKey = (SecretKey)keyStore.getKey("mytestkey", null);
					cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
					cipher.init(Cipher.ENCRYPT_MODE, secretKey);
					// Init in ENCRYPT_MODE without an IV makes the provider pick a random one. It
					// must be saved, because CBC decryption needs the same IV.
					fingerprintIv = cipher.getIV();
					//将iv向量保存在SP中
					SignetPrefs.putEncryptedPref(this,"KEY_FINGER_IV"+msspId,Base64Util.encode(fingerprintIv));
					cryptoObject = new FingerprintManager.CryptoObject(cipher);
				} catch (Exception e) {
					DialogHelper.showConfirmPopup(this, "提示", "指纹初始化失败", "确认", new BackErrorListener(this));
					return;
				}

				// The key can be null without an exception, for example after a failed generation.
				// In that case the method returns without prompting.
				if (secretKey == null) {
					return;
				}
				PopupDialog.Builder mBuilder = new PopupDialog.Builder(MSSPMainActivity.this);
				PopupDialog mFingerdialog = mBuilder.build();
				DialogHelper.showFingerprintIntro(this, mBuilder);
				// The fingerprint dialog and the JavaScript callback name travel together to
				// ActivityFingerprintCallback, which receives the authentication result.
				FingerprintHandler mResultHandler = new FingerprintHandler(this, mFingerdialog, mBuilder);
				fingerprintManager.authenticate(cryptoObject, null, 0, new ActivityFingerprintCallback(this, mResultHandler, CallbackName), mResultHandler);
			}
		}

	}

	// Clears the stored fingerprint state and returns a successful cancel result to the caller.
	static void finishFingerprintCancelled(MSSPMainActivity activity) {
		// Setting the flag to "0" sends any later offline sign (1051) down the keypad path instead
		// of the fingerprint path.
		SignetPrefs.putEncryptedPref(activity, "bcheck_finger" + activity.msspId, "0");
		SignetPrefs.putEncryptedPref(activity, "KEY_FINGER_ENC_RESULT" + activity.msspId, "");
		Intent intent = new Intent();
		intent.putExtra("requestCode", activity.requestCode);
		intent.putExtra("resultCode", "0000");
		intent.putExtra("errMsg", "指纹取消成功");
		activity.setResult(activity.requestCode, intent);
		activity.finish();
	}

	/**
	 * The resultCode argument becomes the activity result and selects the extra payloads: 1006
	 * omits msspID, 1014 adds user profile fields and 1015 adds OCR fields.
	 */
	public final void finishWithSuccess(int resultCode){
		Intent intent = new Intent();
		intent.putExtra("requestCode",requestCode);
		intent.putExtra("resultCode","0000");
		intent.putExtra("resultMsg","SUCCESS");
		// Reads the globally stored current user id, not this.msspId, so it reports whichever user
		// the flow last saved.
		String currentMsspId = SignetPrefs.getDecryptedPref(this, "KEY_MSSP_ID");
		if (resultCode != 1006) {
			intent.putExtra("msspID", currentMsspId);
		}
		if (resultCode == 1014) {
			intent.putExtra("userName", SignetPrefs.getPref(this, "KEY_USER_NAME_INFO"));
			intent.putExtra("userPhoneNumber", SignetPrefs.getDecryptedPref(this, "KEY_USER_MOBILE" + currentMsspId));
			intent.putExtra("userIdCardNumber", SignetPrefs.getPref(this, "KEY_USER_IDNUM_INFO"));
		} else if (resultCode == 1015) {
			intent.putExtra("ocrName", SignetPrefs.getPref(this, "KEY_USER_NAME_INFO"));
			intent.putExtra("ocrCardNumber", SignetPrefs.getPref(this, "KEY_USER_IDNUM_INFO"));
			// Joins the three stored capture ids with "|*|". For example, front "a1", back "b2"
			// and head "c3" give "a1|*|b2|*|c3".
			String ocrRequestId = String.valueOf(SignetPrefs.getPref(this, "TMP_POSPIC_RANDOM")) + "|*|"
					+ SignetPrefs.getPref(this, "TMP_NEGPIC_RANDOM") + "|*|"
					+ SignetPrefs.getPref(this, "TMP_HEAD_RANDOM");
			intent.putExtra("ocrRequestId", ocrRequestId);
		}
		setResult(resultCode, intent);
		finish();
	}

	/**
	 * Uses the launch requestCode as the activity result code, so callers tell flows apart by that
	 * code and read the outcome from the resultCode extra.
	 */
	public final void finishWithCodeAndMessage(String resultCode,String errMsg){
		Intent intent = new Intent();
		intent.putExtra("requestCode",requestCode);
		intent.putExtra("resultCode",resultCode);
		intent.putExtra("errMsg", errMsg);
		setResult(requestCode, intent);
		finish();
	}

	/**
	 * Forces landscape only from portrait or unspecified orientation, then sends the stored seal
	 * image as a PNG data URI to the page's revert-screen callback on the UI thread.
	 */
	public final void showSignImageInLandscape(){
		if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		String signImage = "data:image/png;base64," + SignetPrefs.getDecryptedPref(this, "KEY_SIGN_IMAGE"+ msspId);
		String callback = SignetConfig.getUrl("REVERTSCREENCALLBACK");
		runOnUiThread(new WebViewSetupTask(this, callback, signImage));
	}

	/**
	 * Expects docuId to have been set by onDone (1009/1042) or by a scanned SignDocu code.
	 * "ENDOCG_" ids are signed at once with SignTask, and all others go through KeyStateTask
	 * first.
	 */
	public final void signDocument(){
		if(docuId.startsWith("ENDOCG_")){
			String ACCESS_TOKEN = SignetPrefs.getDecryptedPref(this, "KEY_ACCESS_TOKEN"+ msspId);
			new SignTask(false,msspId,this,ACCESS_TOKEN,docuId,requestCode,webView,null,"","","","",docuId).execute((Void)null);
			return;
		}
		new KeyStateTask(this,msspId,docuId,webView,docuImage,requestCode).execute((Void)null);
	}

	/**
	 * Opens handwritten-signature capture with request 311. onActivityResult uploads the new seal
	 * on 312 and finishes with E0005 on 313.
	 */
	public final void startSignCapture(){
		Intent _intent = new Intent();
		_intent.putExtra("KEY_MSSP_ID", msspId);
		_intent.setClass(MSSPMainActivity.this, CaptureSignActivity.class);
		startActivityForResult(_intent, 311);
	}

	/**
	 * Signs by job id and passes signGroupId as the last argument. Both values come from onDone.
	 */
	public final void signJob(){
		String ACCESS_TOKEN = SignetPrefs.getDecryptedPref(this, "KEY_ACCESS_TOKEN"+ msspId);
		new SignTask(false,msspId,this,ACCESS_TOKEN,signJobId,requestCode,webView,null,"","","","",signGroupId).execute((Void)null);
	}

	/**
	 * Group signing variant. It forwards the serialized SignDataInfos list and group policy fields
	 * from the intent, with an empty last argument.
	 */
	public final void signWithGroupInfos(){
		String ACCESS_TOKEN = SignetPrefs.getDecryptedPref(this, "KEY_ACCESS_TOKEN"+ msspId);
		new SignTask(false,msspId,this,ACCESS_TOKEN,signJobId,requestCode,webView,signAddSignInfos,signGroupPolicy,signGroupTypeData,signGroupTypeSign,signGroupMemo,"").execute((Void)null);
	}

	/**
	 * Starts AppPolicyTask for the current user and launch code.
	 */
	public final void startFlow(){
		new AppPolicyTask(this,msspId,requestCode,webView).execute((Void)null);
	}

	/**
	 * Ends the flow with error code E0006, the same result the back key and scan cancellation
	 * produce.
	 */
	public final void cancelWithError(){
		new SignResultHelper(this).finishWithSignError("", "", "", "E0006", requestCode);
	}

	/**
	 * Scanner result 302 carries a SIGN_JOB_ID JSON payload that onActivityResult parses as a
	 * SignCodeInfo.
	 */
	public final void startScanSignJobId(){
		Intent _intent = new Intent();
		_intent.putExtra("USE_FLAG", "SCAN_SIGNJOBID");
		_intent.putExtra("FLAG_EXIT", exitFlag);
		_intent.setClass(MSSPMainActivity.this, QRScanActivity.class);
		_intent.putExtra("REQUEST_CODE", requestCode);
		startActivityForResult(_intent, 301);
	}

	/**
	 * An empty id-card type defaults to "SF" before the user name, number and type are packed into
	 * a NamedValue for activation.
	 */
	public final void activatePersonalDevice(){
		if(Base64Util.isEmpty(idCardType)){
			idCardType = "SF";
		}
		NamedValue userInfo = new NamedValue();
		userInfo.setName(userName);
		userInfo.setValue(idCardNumber);
		userInfo.setType(idCardType);
		new ActivateDeviceTask(this,webView,userInfo,requestCode).execute((Void)null);
	}

	/**
	 * Posted to the WebView's queue so the load runs on the UI thread even when called from a
	 * bridge thread.
	 */
	public final void loadOldUserPage(){
		String oldUserUrl = SignetConfig.getUrl("MSSP_OLDUSER_URL");
		webView.post(new LoadUrlTask(this, oldUserUrl));
	}

	/**
	 * The NamedValue type is always "SF" here, whatever idCardType holds. The enterprise number
	 * travels separately as SignRequest content.
	 */
	public final void activateEnterpriseDevice(){
		if(idCardType == null){
			idCardType = "SF";
		}
		NamedValue userInfo = new NamedValue();
		userInfo.setName(userName);
		userInfo.setValue(idCardNumber);
		userInfo.setType("SF");
		SignRequest enterpriseInfo = new SignRequest();
		enterpriseInfo.setContent(enterpriseNumber);
		new ActivateDeviceTask(this,webView,userInfo,enterpriseInfo,requestCode).execute((Void)null);
	}

	public final void loadEnterprisePage(){
		String enterpriseUrl = SignetConfig.getUrl("MSSP_ENTERPRISE_URL");
		webView.post(new LoadUrlTask(this, enterpriseUrl));
	}

	/**
	 * The requestCode parameter is the child activity's request code and shadows the field, so
	 * every check of the original launch code uses this.requestCode.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// 200003 is the live-image capture request. 200006 either returns to the old-user page
		// (launch 1011) or fails with E0006, and 200005 uploads the captured image with the
		// current user's token.
		if(requestCode == 200003){
			if(resultCode == 200006){
				if(this.requestCode == 1011){
					webView.loadUrl(SignetConfig.getUrl("MSSP_OLDUSER_URL"));
				}else{
					new SignResultHelper(this).finishWithSignError("", "", "", "E0006", this.requestCode);
				}
			}
			if(resultCode == 200005){
				String ACCESS_TOKEN = SignetPrefs.getDecryptedPref(this, "KEY_ACCESS_TOKEN"+SignetPrefs.getDecryptedPref(this, "KEY_MSSP_ID"));
				UploadLiveImageTask liveTask = new UploadLiveImageTask(webView,this,ACCESS_TOKEN,this.requestCode);
				liveTask.execute((Void)null);
			}
		}

		// Results from ID-card capture (307/314): 309 fails the flow, 330 reports an unavailable
		// camera and 308 moves on to the confirm page.
		if((requestCode==307 || requestCode==314) &&  resultCode==309){
			new SignResultHelper(this).finishWithSignError("", "", "", "E0006", this.requestCode);
		}
		if((requestCode==307 || requestCode==314) &&  resultCode==330){
			SdkUtils.showCameraUnavailableDialog(this);
		}
		if(requestCode==200003 &&  resultCode==331){
			SdkUtils.showCameraUnavailableDialog(this);
		}
		
		if((requestCode==307 || requestCode==314) && (resultCode==308||resultCode==308)){
			// Compares the configured maximum OCR attempts with the counter kept in preferences.
			// Both go to the confirm page's WebViewClient, which can then limit retries.
			int ocr_times = JsonUtil.fromJson(SignetPrefs.getDecryptedPref(this, "KEY_OCR_CONFIG"), OcrConfig.class).getMaxTimes();
			int current_times = Integer.parseInt(SignetPrefs.getPref(this, "KEY_OCR_CURRENT_TIME"));
			webView.setWebViewClient(new ConfirmIdWebClient(MSSPMainActivity.this,ocr_times,current_times));
			webView.post(new LoadConfirmIdPageTask(this));
			return;
		}
		
		// A captured signature (312) is uploaded from the stored seal image, and the method
		// returns so no scan handling below runs.
		if(requestCode==311 && resultCode==312){
			new UpdateSealTask(MSSPMainActivity.this, msspId, SignetPrefs.getDecryptedPref(this, "KEY_SIGN_IMAGE"+ msspId),this.requestCode).execute((Void)null);
			return;
		}
		
		if(requestCode==311 && resultCode==313){
			new SignResultHelper(this).finishWithResult("E0005", this.requestCode);
			return;
		}
		
		SignetPrefs.getDecryptedPref(this, "KEY_ACCESS_TOKEN"+ msspId);
		
		// Both scanners return 800 to end the flow with E0006.
		if(requestCode==304 || requestCode==301){
			if(resultCode==800){
				new SignResultHelper(this).finishWithSignError("", "", "", "E0006", this.requestCode);
			}
		}
		
		// Activation scan success: the scanned text is parsed as an ApiResponse and prechecked,
		// the same as launch code 1005.
		if(requestCode==304 && resultCode==302){
			String scanSignJobId = intent.getStringExtra("SIGN_JOB_ID");
			ApiResponse signRequest = JsonUtil.fromJson(scanSignJobId, ApiResponse.class);
			new PrecheckTask(this, signRequest,this.requestCode,webView).execute((Void)null);
		}
		
		// Sign-code scan. "SignDocu" codes go to document signing with the seal check first.
		// "SignData" codes sign by the scanned id. Other types, or JSON that fails to parse, show
		// the invalid-code alert.
		if(requestCode==301 && resultCode==302){
			String scanSignJobId = intent.getStringExtra("SIGN_JOB_ID");
			SignCodeInfo signJobIdInfo = null;
			try {
				signJobIdInfo = JsonUtil.fromJson(scanSignJobId, SignCodeInfo.class);
				if (signJobIdInfo.getType().equalsIgnoreCase("SignDocu")){
					String sealImage = SignetPrefs.getDecryptedPref(this, "KEY_SIGN_IMAGE"+ msspId);
					if (!msspId.startsWith("ENA_") && Base64Util.isEmpty(sealImage)) {
						DialogHelper.showConfirmPopup(this, "提示", "签署文档请先设置手写签名", "确认", new ActivityCloseListener(this));
						return;
					}

					// Document ids prefixed "ENDOCG_" are signed directly. Others go through
					// SignResultHelper.startFingerprintDocu.
					docuId = signJobIdInfo.getId();
					if (docuId.startsWith("ENDOCG_")) {
						String ACCESS_TOKEN_1 = SignetPrefs.getDecryptedPref(this, "KEY_ACCESS_TOKEN"+ msspId);
						SignTask signTask = new SignTask(false,msspId,this,ACCESS_TOKEN_1,null,this.requestCode,webView,null,"","","","",docuId);
						signTask.execute((Void)null);
					} else {
						SignResultHelper signResultHelper = new SignResultHelper(this);
						signResultHelper.startFingerprintDocu(msspId, docuId, webView, "", this.requestCode);
					}
					return;
				}else if(signJobIdInfo.getType().equalsIgnoreCase("SignData") || signJobIdInfo.getType().equalsIgnoreCase("SignDocu")){
					scanSignJobId = signJobIdInfo.getId();
				}else{
					showAlert("签名码不正确");
					return;
				}
			}catch (Exception e) {
				showAlert("签名码不正确");
				return;
			}
			String ACCESS_TOKEN_2 = SignetPrefs.getDecryptedPref(this, "KEY_ACCESS_TOKEN"+ msspId);
			SignTask signTask = new SignTask(false, msspId, this, ACCESS_TOKEN_2, scanSignJobId, this.requestCode, webView, null, "", "", "", "", scanSignJobId);
			signTask.execute((Void) null);
		}
		
		// Scanner error (303) passes the scanner's error type to the caller, unless the launch
		// code is 0.
		if((requestCode==301 || requestCode==304) && resultCode==303){
			if (this.requestCode != 0) {
				String errType = intent.getStringExtra("QR_ERR_TYPEQR_ERR_TYPE");
				new SignResultHelper(this).finishWithSignError("", "", signJobId, errType, this.requestCode);
			}

		}
	}

	/**
	 * Uses CloseIfNoResultListener, so dismissing the alert is tied to closing the activity.
	 */
	private void showAlert(String alertMsg) {
		DialogHelper.showConfirmPopup(this, "提示", alertMsg, "确认", new CloseIfNoResultListener(this));
	}

	/**
	 * Called from page JavaScript through the "signet" interface. action picks the branch and is
	 * matched without regard to case. The msspId argument is not used, and branches that need an
	 * id pass the field this.msspId.
	 */
	@JavascriptInterface
	public void transmit(String msspId,final String action,
						 final String jsonData) {
		if(action.equalsIgnoreCase("reactive")){
			new SendVerifyCodeTask(this).execute((Void)null);
		}else if(action.equalsIgnoreCase("updatepersonalseal")){
			UpdateSealTask sealtask = new UpdateSealTask(this,this.msspId, jsonData,requestCode);
			sealtask.execute((Void)null);
		}else if(action.equalsIgnoreCase("onSubmitIDInfo")){
			// The submitted name and id number are cached in plain preferences. finishWithSuccess
			// (1014/1015) and the "inputNumber" branch read them back.
			if(!Base64Util.isEmpty(jsonData)){
				IdInfo keyValueInfo = JsonUtil.fromJson(jsonData, IdInfo.class);
				String currentName = keyValueInfo.getName();
				String currentNum = keyValueInfo.getIdNumber();
				SignetPrefs.putPref(this, "KEY_USER_NAME_INFO", currentName);
				SignetPrefs.putPref(this, "KEY_USER_IDNUM_INFO", currentNum);
			}
			// Launch code 1015 uploads with the app id through UploadIdCardTask. Every other code
			// uses IdCardUploadTask on the WebView.
			if (requestCode == 1015) {
				UploadIdCardTask idtask = new UploadIdCardTask(this.appId,this,requestCode);
				idtask.execute((Void)null);
			}else{
				IdCardUploadTask task = new IdCardUploadTask(this,webView,requestCode);
				task.execute((Void)null);
			}
		}else if(action.equalsIgnoreCase("inputNumber")){
			if(Base64Util.isEmpty(jsonData)){
				return;
			}
			// Builds the self-registration payload from the cached name, id number and stored
			// front and back file ids, with the phone number placed in the extra field.
			SignetPrefs.putPref(this, "KEY_USER_MOBILE", jsonData);
			ExtraInfo ocrData = new ExtraInfo();
			ocrData.setPublicKey(SignetPrefs.getPref(this, "KEY_USER_NAME_INFO"));
			ocrData.setCertificate(SignetPrefs.getPref(this, "KEY_USER_IDNUM_INFO"));
			ocrData.setNonce("SF");
			ocrData.setHash(SignetPrefs.getDecryptedPref(this, "KEY_POS_FILE_ID"));
			ocrData.setSignature(SignetPrefs.getDecryptedPref(this, "KEY_NEG_FILE_ID"));
			ocrData.setExtra(jsonData);
			SelfRegisterTask task = new SelfRegisterTask(this,ocrData,requestCode,webView);
			task.execute((Void)null);
		}else if(action.equalsIgnoreCase("activeUser")){//激活设备
			if(Base64Util.isEmpty(jsonData)){
				Toast.makeText(MSSPMainActivity.this, "参数错误", Toast.LENGTH_SHORT).show();
			}else{
				CertBean certBean = JsonUtil.fromJson(jsonData, CertBean.class);
				CertApplyTask task = new CertApplyTask(this,certBean,requestCode);
				task.execute((Void)null);
			}
		}else if(action.equalsIgnoreCase("userActiveDevice")){//激活个人设备
			if(Base64Util.isEmpty(jsonData)){
				Toast.makeText(MSSPMainActivity.this, "参数错误", Toast.LENGTH_SHORT).show();
			}else{
				ImageBean imagebean = JsonUtil.fromJson(jsonData, ImageBean.class);
				NamedValue userInfo = new NamedValue();
				userInfo.setName(imagebean.getImageType());
				userInfo.setValue(imagebean.getImageData());
				userInfo.setType("SF");
				ActivateDeviceTask task = new ActivateDeviceTask(this,webView,userInfo,requestCode);
				task.execute((Void)null);
			}
		}else if(action.equalsIgnoreCase("enterpriseActiveDevice")){//激活企业设备
			if(Base64Util.isEmpty(jsonData)){
				Toast.makeText(MSSPMainActivity.this, "参数错误", Toast.LENGTH_SHORT).show();
			}else{
				SealBean sealBean = JsonUtil.fromJson(jsonData, SealBean.class);
				SignRequest enterpriseInfo = new SignRequest();
				enterpriseInfo.setContent(sealBean.getSealId());
				NamedValue userInfo = new NamedValue();
				userInfo.setName(sealBean.getSealType());
				userInfo.setValue(sealBean.getSealImage());
				userInfo.setType("SF");
				ActivateDeviceTask task = new ActivateDeviceTask(this,webView,userInfo,enterpriseInfo,requestCode);
				task.execute((Void)null);
			}
		}else if(action.equalsIgnoreCase("signSettingBack")){
			if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			if(SignetPrefs.getPref(this, "KEY_NO_CERT_FLAG").equalsIgnoreCase("NO_CERT")){
				SignetPrefs.putPref(this, "KEY_NO_CERT_FLAG", "");
			}
			new SignResultHelper(this).finishWithSignError("", "", "", "E0006", requestCode);
		}else if(action.equalsIgnoreCase("backToRegister")){
			SdkUtils.showIncompleteDialog(this, webView, requestCode);
		}else if(action.equalsIgnoreCase("alertError")){
			DialogHelper.showConfirmPopup(this, "提示", jsonData, "关闭", new DismissClickListener(this));
		}else if(action.equalsIgnoreCase("showToast")){
			Toast.makeText(this, jsonData, Toast.LENGTH_SHORT).show();
		}else if(action.equalsIgnoreCase("messgeErrorBack")){
			int nexttimes = Integer.parseInt(SignetPrefs.getPref(this, "KEY_OCR_CURRENT_TIME"))+1;
			SignetPrefs.putPref(MSSPMainActivity.this, "KEY_OCR_CURRENT_TIME", String.valueOf(nexttimes));
			startIdCardCapture();
		}
	}

	/**
	 * Normalizes the counter, so an empty value becomes "0" and a number is kept, then opens
	 * ID-card capture with request 314.
	 */
	public final void startIdCardCapture() {
		SignetPrefs.putPref(MSSPMainActivity.this, "KEY_OCR_CURRENT_TIME", String.valueOf(!Base64Util.isEmpty(SignetPrefs.getPref(this, "KEY_OCR_CURRENT_TIME")) ? Integer.parseInt(SignetPrefs.getPref(this, "KEY_OCR_CURRENT_TIME")) : 0));
		Intent _intent = new Intent();
		_intent.putExtra("KEY_MSSP_ID", msspId);
		_intent.setClass(MSSPMainActivity.this, CaptureIdCardActivity.class);
		startActivityForResult(_intent,314);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before onCreate finds a WebView, every key goes to the default handler.
		if(webView == null){
			return super.onKeyDown(keyCode, event);
		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A held certificate marks HAS_CERT. A leftover lowercase-matched "no_cert" marker is
			// cleared.
			if(!Base64Util.isEmpty(msspId) && SignetPrefs.hasCertForPolicy(msspId, this)){
				SignetPrefs.putPref(this,"KEY_NO_CERT_FLAG","HAS_CERT");
			}
			if(!Base64Util.isEmpty(msspId) && SignetPrefs.getPref(this,"KEY_NO_CERT_FLAG").equalsIgnoreCase("no_cert")){
				SignetPrefs.putPref(this, "KEY_NO_CERT_FLAG", "");
			}
			
			// Back from an old-user login (1004/1008) or a scan activation (1003) ends the flow
			// with E0006.
			if((requestCode == 1004)||(requestCode == 1008)||(requestCode == 1003)){
				new SignResultHelper(this).finishWithSignError("", "", "", "E0006", this.requestCode);
			}
			
			
			// In 1007, or in 1037 on a page whose URL contains "active", back navigates inside the
			// WebView while history exists. Without history it drops through to the E0006 finish
			// below.
			if(requestCode==1007 || (requestCode==1037 && webView.getUrl().contains("active"))){
				SignetPrefs.putPref(this, "KEY_NO_CERT_FLAG", "");
				if (webView.canGoBack()) {
					webView.goBack();
					return true;
				}
			}else if(requestCode==1007 || requestCode==1011 || requestCode == 1034 || requestCode == 1037){
				SignetPrefs.putPref(this, "KEY_NO_CERT_FLAG", "");
				new SignResultHelper(this).finishWithSignError("", "", "", "E0006", this.requestCode);
			}else{
				new SignResultHelper(this).finishWithSignError("", "", "", "E0006", this.requestCode);
			}
			
			if(requestCode==1007 || requestCode==1037){
				SignetPrefs.putPref(this, "KEY_NO_CERT_FLAG", "");
				new SignResultHelper(this).finishWithSignError("", "", "", "E0006", this.requestCode);
			}
			// The back key is always consumed here, so the default back handling never runs for
			// it.
			return true; 
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The upload runs only on the first gain of focus. Later focus changes and focus losses
		// return early.
		if (!hasFocus || initialized)
			return;

		new CrashLogUploadTask(this,this,requestCode).execute((Void)null);
		initialized = true;
	}
}
