/*
 * Ends the hosting MSSPMainActivity with result Intents, and starts the PIN-unlock step of the
 * signing and document flows. The start methods check the account's bcheck_finger pref. When it is
 * "1", they build a decrypting AES cipher from the Android keystore, show the intro popup and hand
 * the cipher to FingerprintManager. FingerprintSignCallback or FingerprintAuthCallback then
 * receives the outcome, while a handler drives the popup. Otherwise they open KeypadPopup. The
 * finish methods put the request code, result code, certificate and signature data into an Intent,
 * and pass the request code to setResult as the result code.
 */
package cn.org.bjca.signet.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.message.AuthResponse;
import cn.org.bjca.signet.message.DetailSignResponse;
import cn.org.bjca.signet.message.SignDataResultResponse;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.keypad.KeypadPopup;
import cn.org.bjca.signet.ui.PopupDialog;

import java.io.Serializable;
import java.security.KeyStore;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class SignResultHelper{

	/**
	 * Package-private so the callbacks and handlers can read it; the finish methods cast it to
	 * MSSPMainActivity and the start methods cast it to Activity.
	 */
	Context context;
	
	public SignResultHelper(Context context){
		this.context = context;
	}
    /**
     * Only "0000" and "E0005" get an errMsg; other codes are sent without one, and a null
     * resultCode throws.
     */
    public void finishWithResult(String resultCode, int requestCode) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("requestCode", requestCode);
        returnIntent.putExtra("resultCode", resultCode);
        if(resultCode.equalsIgnoreCase("0000"))
            returnIntent.putExtra("errMsg", "操作成功");
        if(resultCode.equalsIgnoreCase("E0005"))
            returnIntent.putExtra("errMsg", "签名设置失败");
        ((MSSPMainActivity) context).setResult(requestCode, returnIntent);
        ((MSSPMainActivity) context).finish();
    }

    /**
     * Looks up the stored certificate for the algorithm and usage, then reports success through
     * finishWithSignError with "0000", which adds no errMsg.
     */
    public void finishWithSignCert(String signCertId, int requestCode,
			String signAlg, String signData, String certType, String signId) {

    	String cert = "";

        // Matching is case-insensitive and checks RSA first. "SHA256withRSA" with a certType other
        // than "AUTH" reads RSA_SIGN_CERT plus the id. "SM3withSM2" with "AUTH" reads
        // SM2_LOGIN_CERT plus the id. A name containing neither leaves cert empty.
        if(signAlg.toLowerCase(Locale.getDefault()).contains("rsa")){
            if(certType.equalsIgnoreCase("AUTH")){
                cert = SignetPrefs.getDecryptedPref(context,"RSA_LOGIN_CERT" + signCertId);
            }else{
                cert = SignetPrefs.getDecryptedPref(context,"RSA_SIGN_CERT" + signCertId);
            }
        }else if(signAlg.toLowerCase(Locale.getDefault()).contains("sm2")){
            if(certType.equalsIgnoreCase("AUTH")){
                cert = SignetPrefs.getDecryptedPref(context,"SM2_LOGIN_CERT" + signCertId);
            }else{
                cert = SignetPrefs.getDecryptedPref(context,"SM2_SIGN_CERT" + signCertId);
            }
        }
        finishWithSignError(signData, cert, signId, "0000", requestCode);
	}

	/**
	 * Uses the same certificate lookup as finishWithSignCert, but returns the whole signDatas list
	 * with result "0000" and no errMsg.
	 */
	public void finishWithSignDatas(String signCertId, int requestCode,
			String signAlg, List<SignDataInfos> signDatas, String certType,
			String signId) {

		String cert = "";

		if(signAlg.toLowerCase(Locale.getDefault()).contains("rsa")){
			if(certType.equalsIgnoreCase("AUTH")){
				cert = SignetPrefs.getDecryptedPref(context,"RSA_LOGIN_CERT" + signCertId);
			}else{
				cert = SignetPrefs.getDecryptedPref(context,"RSA_SIGN_CERT" + signCertId);
			}
		}else if(signAlg.toLowerCase(Locale.getDefault()).contains("sm2")){
			if(certType.equalsIgnoreCase("AUTH")){
				cert = SignetPrefs.getDecryptedPref(context,"SM2_LOGIN_CERT" + signCertId);
			}else{
				cert = SignetPrefs.getDecryptedPref(context,"SM2_SIGN_CERT" + signCertId);
			}
		}

		Intent returnIntent = new Intent();
		returnIntent.putExtra("requestCode", requestCode);
		// The cast needs a List that is Serializable at runtime, or it throws ClassCastException.
		returnIntent.putExtra("signDatas", (Serializable) signDatas);
		returnIntent.putExtra("cert", cert);
		returnIntent.putExtra("resultCode", "0000");
		returnIntent.putExtra("signId", signId);

		((MSSPMainActivity) context).setResult(requestCode, returnIntent);
		((MSSPMainActivity) context).finish();
		
	}

	/**
	 * Sign flow. If the account's "bcheck_finger" pref is "1", the stored PIN is decrypted after a
	 * fingerprint match. Otherwise the keypad is shown. Nothing happens if the activity is
	 * finishing or if there is no fingerprint hardware. If the key setup throws, the activity
	 * finishes with "E0001".
	 */
	@SuppressLint("NewApi")
    public void startFingerprintSign(final String account, final AuthResponse request, final WebView webView,
                                     final String signAlg, final int requestCode, final String callbackName,
                                     final SignDataResultResponse signParams, final DetailSignResponse options) {

        if (((Activity) context).isFinishing()) {
			return;
		}

		if(SignetPrefs.getDecryptedPref(context,"bcheck_finger" + account).equalsIgnoreCase("1")){
			FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
			// Without sensor hardware the method returns with nothing shown and no result set.
			if (fingerprintManager.isHardwareDetected()) {
				Cipher cipher;
				FingerprintManager.CryptoObject cryptoObject;
				try {
					// The cipher decrypts with the IV saved for this account, so it must match the
					// IV and keystore alias used when the PIN was encrypted. Any exception in this
					// block finishes the activity with "E0001".
					KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
					keyStore.load(null);
					SecretKey key = (SecretKey) keyStore.getKey("mytestkey", null);
					cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
					byte[] iv = Base64Util.decode(SignetPrefs.getDecryptedPref(context,"KEY_FINGER_IV" + account));
					cipher.init(Cipher.DECRYPT_MODE, key,new IvParameterSpec(iv));
					cryptoObject = new FingerprintManager.CryptoObject(cipher);
					if (key == null) {
						return;
					}
				} catch (Exception e) {
					finishWithSignError("", "", "", "E0001", requestCode);
					return;
				}

				// The builder and dialog are shared with FingerprintCloseHandler, which dismisses
				// the dialog on a match and shows the failure popup through the builder.
				final PopupDialog.Builder builder = new PopupDialog.Builder(context);
				final PopupDialog dialog = builder.build();
				DialogHelper.showFingerprintIntro(context, builder);

				Handler popHandle = new FingerprintCloseHandler(this, builder, dialog);
				// popHandle both receives the outcome codes from the callback and is the Handler
				// the framework delivers callbacks on; no CancellationSignal is passed and the
				// flags are 0.
				fingerprintManager.authenticate(cryptoObject, null, 0, new FingerprintSignCallback(this, popHandle,
						cipher, account, requestCode, signAlg, signParams, webView, callbackName, options, request),
						popHandle);
			}

		}else{
			// In the keypad fallback these six codes pass signParams with userSignDataFinish, and
			// 1036 and 1050 pass options instead; every other code passes the request with
			// userSignData and an empty callback name.
			if(1009 == requestCode || 1002 == requestCode || 1001 == requestCode || 1035 == requestCode
					|| 1004 == requestCode || 1008 == requestCode){
				KeypadPopup.showFingerprintKeypad(null,
						account,
						webView,
						(Activity) context,
						null,
						signAlg,
						requestCode,
						"userSignDataFinish",
						callbackName,
						signParams,
						null);
			}else if(1036 == requestCode || 1050 == requestCode){
				KeypadPopup.showFingerprintKeypad(null,
						account,
						webView,
						(Activity) context,
						null,
						signAlg,
						requestCode,
						"userSignDataFinish",
						callbackName,
						null,
						options);
			}else{
				KeypadPopup.showFingerprintKeypad(null, account, webView, (Activity) context, request, signAlg,
						requestCode, "userSignData", "", null, null);
			}
		}

	}

	/**
	 * Document counterpart of startFingerprintSign, with the same pref check, keystore cipher and
	 * early returns; a match goes to FingerprintAuthCallback, and FingerprintResultHandler drives
	 * the popup.
	 */
	@SuppressLint("NewApi")
    public void startFingerprintDocu(final String account, final String certType, final WebView webView,
                                     final String callbackName, final int requestCode) {

        if (((Activity) context).isFinishing()) {
			return;
		}

		if(SignetPrefs.getDecryptedPref(context,"bcheck_finger" + account).equalsIgnoreCase("1")){
			FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
			if (fingerprintManager.isHardwareDetected()) {
				Cipher cipher;
				FingerprintManager.CryptoObject cryptoObject;
				try {
					KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
					keyStore.load(null);
					SecretKey key = (SecretKey) keyStore.getKey("mytestkey", null);
					cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
					byte[] iv = Base64Util.decode(SignetPrefs.getDecryptedPref(context,"KEY_FINGER_IV" + account));
					cipher.init(Cipher.DECRYPT_MODE, key,new IvParameterSpec(iv));
					cryptoObject = new FingerprintManager.CryptoObject(cipher);
					if (key == null) {
						return;
					}
				} catch (Exception e) {
					// Any exception in the keystore, IV or cipher setup ends the activity with
					// E0001 before a prompt is shown.
					finishWithSignError("", "", "", "E0001", requestCode);
					return;
				}

				final PopupDialog.Builder builder = new PopupDialog.Builder(context);
				final PopupDialog dialog = builder.build();
				DialogHelper.showFingerprintIntro(context, builder);

				Handler popHandle = new FingerprintResultHandler(this, builder, dialog);
				fingerprintManager.authenticate(cryptoObject, null, 0,
						new FingerprintAuthCallback(this, popHandle, cipher,
								account, certType, webView, callbackName, requestCode), popHandle);
			}

		}else{
			// The keypad gets the stored access token where the sign flow passes signAlg, a fixed
			// request code 1009, and certType where the sign flow passes callbackName.
			KeypadPopup.showFingerprintKeypad(null,
					account,
					webView,
					(Activity)context,
					null,
					SignetPrefs.getDecryptedPref(context,"KEY_ACCESS_TOKEN" + account),
					1009,
					"userSignDocu",
					certType,
					null,
					null);
		}

	}

	/**
	 * Also the success exit, since finishWithSignCert calls it with "0000". Each listed error code
	 * adds its own errMsg, and unlisted codes, including "0000", add none.
	 */
	public void finishWithSignError(String signData, String cert,  String signId, String resultCode, int requestCode) {

        Intent returnIntent = new Intent();
        returnIntent.putExtra("requestCode",requestCode);
        returnIntent.putExtra("signData",signData);
        returnIntent.putExtra("cert",cert);
        returnIntent.putExtra("resultCode",resultCode);
        returnIntent.putExtra("signId",signId);

		if(resultCode.equalsIgnoreCase("E0003")){
            returnIntent.putExtra("errMsg", "您尚未注册");
		}
		if(resultCode.equalsIgnoreCase("E0004")){
            returnIntent.putExtra("errMsg", "证书生成失败");
		}
		if(resultCode.equalsIgnoreCase("E0001")){
            returnIntent.putExtra("errMsg", "签名错误");
		}
		if(resultCode.equalsIgnoreCase("E0007")){
            returnIntent.putExtra("errMsg", "二维码格式错误");
		}
		if(resultCode.equalsIgnoreCase("E0008")){
            returnIntent.putExtra("errMsg", "二维码权限错误");
		}
		if(resultCode.equalsIgnoreCase("E0006")){
            returnIntent.putExtra("errMsg", "用户取消操作");
		}
		if(resultCode.equalsIgnoreCase("E0012")){
            returnIntent.putExtra("errMsg", "离线证书申请失败");
		}

		((MSSPMainActivity) context).setResult(requestCode, returnIntent);
		((MSSPMainActivity) context).finish();
		
	}
}
