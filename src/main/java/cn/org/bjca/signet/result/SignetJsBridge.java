/*
 * Manages locally stored certificates and launches MSSPMainActivity flows. A single lazily created
 * instance keeps the application id in a static field. Every launcher sends that id as APP_ID with
 * a requestCode extra equal to its startActivityForResult code, and each code matches a case in
 * ResultDispatcher. clearCert blanks a user's certificate and profile entries in default
 * SharedPreferences and drops the user from the encrypted user list. getCertsByType and
 * parseCertSubject read certificates back.
 */
package cn.org.bjca.signet.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.org.bjca.signet.CertType;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.crypto.SignetClient;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.main.MSSPMainActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

/**
 * js桥接类
 *
 */
public class SignetJsBridge {
	private static SignetJsBridge					instance		= null;
	private static String									appId	= "";

	private SignetJsBridge(String applicationId) {
		appId = applicationId;
	}

	/**
	 * Only the first call's applicationId is kept. Later calls return the existing instance and
	 * ignore their argument, so every launcher sends the first id.
	 */
	public static SignetJsBridge getInstance(String applicationId) {
		if (instance == null) {
			instance = new SignetJsBridge(applicationId);
		}
		return instance;
	}

	/**
	 * 清除用户证书
	 */
	@JavascriptInterface
	public void clearCert(Context context, String userId) {
		SharedPreferences preferences;
		// Rejected ids and users without a stored certificate only get a toast; nothing is
		// changed.
		if (Base64Util.isInvalidId(userId)) {
			Toast.makeText(context, "\u8bf7\u4f20\u5165\u6b63\u786e\u7684\u7528\u6237\u552f\u4e00\u6807\u8bc6", Toast.LENGTH_SHORT).show();
			return;
		}

		if (!SignetPrefs.hasCertForPolicy(userId, context)) {
			Toast.makeText(context, "\u672c\u5730\u65e0\u6b64\u7528\u6237\u8bc1\u4e66", Toast.LENGTH_SHORT).show();
			return;
		}

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		//清除用户证书
		editor.putString("CERT_OFFLINE_LOGIN_RSA"+userId, "");
		editor.putString("CERT_OFFLINE_SIGN_RSA"+userId, "");
		editor.putString("CERT_OFFLINE_LOGIN_SM2"+userId, "");
		editor.putString("CERT_OFFLINE_SIGN_SM2"+userId, "");
		editor.putString("KEY_NO_CERT_FLAG", "");
		// These four key names, with the same user id suffix, are the ones getCertsByType reads.
		editor.putString("RSA_LOGIN_CERT"+userId, "");
		editor.putString("RSA_SIGN_CERT"+userId, "");
		editor.putString("SM2_LOGIN_CERT"+userId, "");
		editor.putString("SM2_SIGN_CERT"+userId, "");

        editor.putString("KEY_ACCESS_TOKEN" + userId, "");
		editor.putString("KEY_USER_MOBILE" + userId, "");
		editor.putString("KEY_USER_NAME" + userId, "");

		//清除用户列表
		String userList = SignetPrefs.getDecryptedPref(context, "KEY_USER_LIST");
		if (!"".equals(userList)) {
			// Stored lists begin with the && separator written below, so the text before the first
			// brace is dropped; for example, &&{A}&&{B} becomes {A}&&{B}.
			userList = userList.substring(userList.indexOf("{"), userList.length());
			String[] userArray = null;
			if (userList.contains("&&")) {
				userArray = userList.split("&&");
			} else {
				userArray = new String[]{userList};
			}

			for (int i = 0; i < userArray.length; i++) {
				// Only the entry whose docName is exactly userId is blanked; JsonUtil writes it as
				// "docName":"<userId>".
				if (userArray[i].contains("\"docName\":" + JsonUtil.toJson(userId))) {
					userArray[i] = "";
				}
			}

			// Entries rejected by Base64Util.isInvalidId are skipped, and the rest are rejoined,
			// each with a leading &&; for example, keeping only {A} stores &&{A}. If nothing
			// survives, an empty string is stored, and later calls skip the list.
			String userStr = "";
			for (int i = 0; i < userArray.length; i++) {
				if (Base64Util.isInvalidId(userArray[i])) {
					continue;
				}
				userStr += "&&" + userArray[i];
			}
			SignetPrefs.putEncryptedPref(context, "KEY_USER_LIST", userStr);
		}
		// The blanked preference entries are written only by this commit, after the user list has
		// been saved.
		editor.commit();
	}


	/**
	 * @return 返回指定类型的证书母串，key为证书类型
	 */
	public HashMap<CertType, String> getCertsByType(final Context context, final String uniqueId,
													final CertType certType) {
		HashMap<CertType, String> certs = new HashMap<CertType, String>();
		SignetClient client = new SignetClient(context);
		// Each key is the certificate type name plus uniqueId, the same keys clearCert blanks.
		// ALL_CERT fills four entries, and any other constant leaves the map empty.
		switch (certType) {
			case RSA_LOGIN_CERT:
				certs.put(CertType.RSA_LOGIN_CERT,
						client.getSetting("RSA_LOGIN_CERT" + uniqueId));
				break;
			case RSA_SIGN_CERT:
				certs.put(CertType.RSA_SIGN_CERT, client.getSetting("RSA_SIGN_CERT" + uniqueId));
				break;
			case SM2_LOGIN_CERT:
				certs.put(CertType.SM2_LOGIN_CERT,
						client.getSetting("SM2_LOGIN_CERT" + uniqueId));
				break;
			case SM2_SIGN_CERT:
				certs.put(CertType.SM2_SIGN_CERT, client.getSetting("SM2_SIGN_CERT" + uniqueId));
				break;
			case ALL_CERT:
				certs.put(CertType.RSA_LOGIN_CERT,
						client.getSetting("RSA_LOGIN_CERT" + uniqueId));
				certs.put(CertType.RSA_SIGN_CERT, client.getSetting("RSA_SIGN_CERT" + uniqueId));
				certs.put(CertType.SM2_LOGIN_CERT,
						client.getSetting("SM2_LOGIN_CERT" + uniqueId));
				certs.put(CertType.SM2_SIGN_CERT, client.getSetting("SM2_SIGN_CERT" + uniqueId));
				break;
		}

		return certs;
	}

	/**
	 * @return 返回解析后证书的subject
	 */
	public HashMap<String, String> parseCertSubject(final String certStr) {
		HashMap<String, String> subjectMap = new HashMap<String, String>();
		X509Certificate mCert = null;
		try {
			// certStr is Base64-decoded and read as an X.509 certificate; a CertificateException
			// returns the empty map.
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			InputStream in = new ByteArrayInputStream(Base64Util.decode(certStr));
			mCert = (X509Certificate) cf.generateCertificate(in);
		} catch (CertificateException e) {
			e.printStackTrace();
			return subjectMap;
		}

		String subject = mCert.getSubjectDN().getName();
		// The subject is split on commas and each part on =, so CN=Test,O=Example gives CN to Test
		// and O to Example. A part with no value, such as OU=, maps to the empty string, and a
		// repeated key keeps its last value.
		String[] items = subject.split(",");
		for (int i = 0; i < items.length; i++) {
			String[] keyAndVal = items[i].split("=");
			if (keyAndVal.length == 1) {
				subjectMap.put(keyAndVal[0], "");
			} else {
				subjectMap.put(keyAndVal[0], keyAndVal[1]);
			}
		}

		return subjectMap;
	}

	/**
	 * context must be an Activity because the launch casts it; ResultDispatcher routes code 1034
	 * to onActivateResult.
	 */
	public void startCertSelection(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MSSPMainActivity.class);
		intent.putExtra("APP_ID", appId);
		intent.putExtra("requestCode", 1034);
		((Activity) context).startActivityForResult(intent, 1034);
	}

	/**
	 * 调用实名认证
	 *
	 * @param userName
	 *            用户姓名
	 * @param idCardNumber
	 *            用户证件号码
	 */
	public void startRealNameAuth(Context context, String userName, String idCardNumber) {
		// Passes the name and ID number as extras; ResultDispatcher routes code 1007 to
		// onActivateResult, like 1034.
		Intent intent = new Intent();
		intent.setClass(context, MSSPMainActivity.class);
		intent.putExtra("APP_ID", appId);
		intent.putExtra("requestCode", 1007);
		intent.putExtra("USER_NAME", userName);
		intent.putExtra("ID_CARD_NUMBER", idCardNumber);
		((Activity) context).startActivityForResult(intent, 1007);
	}

	/**
	 * 签名组操作
	 */
	public void startSignGroup(Context context, String msspID, String signGroupID) {
		// Code 1035 belongs to the onGroupResult group in ResultDispatcher, along with 1001 and
		// 1036.
		Intent intent = new Intent();
		intent.setClass(context, MSSPMainActivity.class);
		intent.putExtra("APP_ID", appId);
		intent.putExtra("SIGN_GROUP_ID", signGroupID);
		intent.putExtra("requestCode", 1035);
		intent.putExtra("mssp_id", msspID);
		((Activity) context).startActivityForResult(intent, 1035);
	}

	/**
	 * 登录接口
	 */
	@JavascriptInterface
	public void login(Context context, String msspID, String signGroupID) {
		// Same extras as startSignGroup but with code 1002, which ResultDispatcher routes to
		// onLoginResult.
		Intent intent = new Intent();
		intent.setClass(context, MSSPMainActivity.class);
		intent.putExtra("APP_ID", appId);
		intent.putExtra("SIGN_GROUP_ID", signGroupID);
		intent.putExtra("requestCode", 1002);
		intent.putExtra("mssp_id", msspID);
		((Activity) context).startActivityForResult(intent, 1002);
	}

	@JavascriptInterface
	public void qrSignData(Context context, String msspID) {
		// Code 1008 maps to onQrSignResult.
		Intent intent = new Intent();
		intent.setClass(context, MSSPMainActivity.class);
		intent.putExtra("APP_ID", appId);
		intent.putExtra("requestCode", 1008);
		intent.putExtra("mssp_id", msspID);
		((Activity) context).startActivityForResult(intent, 1008);
	}

	@JavascriptInterface
	public void register(Context context, String activeCode) {
		// The activation code travels as ACTIVE_CODE; code 1005 shares onRegisterResult with 1020.
		Intent intent = new Intent();
		intent.setClass(context, MSSPMainActivity.class);
		intent.putExtra("APP_ID", appId);
		intent.putExtra("ACTIVE_CODE", activeCode);
		intent.putExtra("requestCode", 1005);
		((Activity) context).startActivityForResult(intent, 1005);
	}

	@JavascriptInterface
	public void setHandWriting(Context context, String msspID) {
		// Ids with the ENA_ prefix are refused with a toast before any activity starts. For other
		// ids, code 1010 makes SignResultParser build a HandWritingSignResult, which is delivered
		// through onFinishResult.
		if (msspID.startsWith("ENA_")){
			SdkUtils.showLongToast(context, "\u6b64\u63a5\u53e3\u4e0d\u5141\u8bb8\u4f01\u4e1a\u7528\u6237\u8c03\u7528");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(context, MSSPMainActivity.class);
		intent.putExtra("APP_ID", appId);
		intent.putExtra("requestCode", 1010);
		intent.putExtra("mssp_id", msspID);
		((Activity) context).startActivityForResult(intent, 1010);
	}

	@JavascriptInterface
	public void signDocu(Context context, String msspID, String docuID) {
		// Code 1009 maps to onSignDocuResult.
		Intent intent = new Intent();
		intent.setClass(context, MSSPMainActivity.class);
		intent.putExtra("APP_ID", appId);
		intent.putExtra("DOCU_ID", docuID);
		intent.putExtra("requestCode", 1009);
		intent.putExtra("mssp_id", msspID);
		((Activity) context).startActivityForResult(intent, 1009);
	}

}
