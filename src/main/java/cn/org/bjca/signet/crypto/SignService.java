/*
 * Runs the server-side steps of signing with keys kept on the device. Each public method builds a
 * request message, posts it through SignetHttpClient.requestWithRetry to a fixed endpoint path,
 * and turns any result code other than "0" into a SignetException. signDocument, signData and
 * signDataBatch also pair a server exchange with a local signature: they read the stored
 * certificate, derive the client key through the shared static client, sign, and post the result
 * to a finish endpoint. The client field is set only by init, so init must run before any method
 * that reads settings or derives keys. Exceptions raised inside a try block, including the
 * SignetExceptions thrown there, are rewrapped as new SignetExceptions that carry only the
 * message.
 */
package cn.org.bjca.signet.crypto;

import android.content.Context;

import cn.org.bjca.mssp.clientalg.util.ASymUtil;
import cn.org.bjca.mssp.clientalg.util.CipherUtil;
import cn.org.bjca.mssp.clientalg.util.EncodeUtil;
import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.message.AuthResponse;
import cn.org.bjca.signet.message.BinaryRequest;
import cn.org.bjca.signet.message.CertRequest;
import cn.org.bjca.signet.message.CertificateResponse;
import cn.org.bjca.signet.message.ChallengeRequest;
import cn.org.bjca.signet.message.DetailSignResponse;
import cn.org.bjca.signet.message.MultiSignRequest;
import cn.org.bjca.signet.message.PinChangeRequest;
import cn.org.bjca.signet.message.ProcessRequest;
import cn.org.bjca.signet.core.message.SDKClientSetResponse;
import cn.org.bjca.signet.message.SignBatchRequest;
import cn.org.bjca.signet.message.SignDataResponse;
import cn.org.bjca.signet.message.SignDataResultResponse;
import cn.org.bjca.signet.message.StatusRequest;
import cn.org.bjca.signet.message.TimedResponse;
import cn.org.bjca.signet.message.TokenRequest;
import cn.org.bjca.signet.message.ValueResponse;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.helper.bean.SignDataInfos;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

/**
 * Sign APis mainly for sign service
 */
public final class SignService {
	
	/**
	 * Shared by every static method for reading settings and deriving keys. It is null until init
	 * is called, and each init call replaces it.
	 */
	private static SignetClient client;
	
	/**
	 * @param app_id AppId
	 * @param transationId transaction id
	 * @return AuthResponse if the result code is 0
	 */
	public static AuthResponse getSignData(String app_id,String transationId){
		TokenRequest access =  new TokenRequest(); 
		// The app_id argument goes into the transaction id field, and transationId goes into the
		// token field.
		access.setTransactionId(app_id);
		access.setToken(transationId);
		AuthResponse auRes;
		try {
			auRes = SignetHttpClient.requestWithRetry("m/getsigndata", access, AuthResponse.class);
			if (!auRes.getResultCode().equalsIgnoreCase("0")) {
				throw new SignetException(auRes.getResultMessage());
			}
		} catch (Exception e) {
			// This also catches the SignetException thrown just above, so the caller gets a fresh
			// exception with the same message and no cause.
			throw new SignetException(e.getMessage());
		}
		return auRes;
	}
	
	/**
	 * add a sign data job
	 * @param batchno batch number
	 * @param datatype data type
	 * @param keyIndex key index
	 * @param signInfos data to sign
	 * @param signType sign type
	 * @param ipt access token
	 * @return detail sign result
	 */
	public static DetailSignResponse addSignDataJob(String batchno,String datatype,String keyIndex,String signType,List<SignDataInfos> signInfos,String ipt){
		MultiSignRequest signRes = new MultiSignRequest();
		// The access token is sent as the transaction id, and the request is marked version 2.0
		// like the other m2 endpoints.
		signRes.setTransactionId(ipt);
		signRes.setVersion("2.0");
		signRes.setBatchNo(batchno);
		signRes.setDataType(datatype);
		// signType is sent as the key type, while keyIndex separately selects the key.
		signRes.setKeyType(signType);
		signRes.setSignItems(signInfos);
		signRes.setKeyIndex(keyIndex);
		try {
			DetailSignResponse sign = SignetHttpClient.requestWithRetry("m2/addsigndatajob", signRes, DetailSignResponse.class);
			if (!sign.getResultCode().equalsIgnoreCase("0")) {
				throw new SignetException(sign.getResultMessage());
			}
			return sign;
		} catch (Exception e) {
			throw new SignetException(e.getMessage());
		}
	}
	
	/**
	 * check key locked?
	 * @param transactionId transaction id
	 * @return key state response
	 */
	public static TimedResponse getUserKeyState(String transactionId){
		ChallengeRequest challenge = new ChallengeRequest();
		// The transaction id travels in the challenge field; signDocument sends the same request
		// to read the key state after a failed finish.
		challenge.setChallenge(transactionId);
		try {
			TimedResponse cs = SignetHttpClient.requestWithRetry("m2/getuserkeystate", challenge, TimedResponse.class);
			if(!cs.getResultCode().equalsIgnoreCase("0")){
				throw new SignetException(cs.getResultMessage());
			}
			return cs;
		} catch (Exception e) {
			throw new SignetException(e.getMessage());
		}
	}
	
	/**
	 * Signs a document with the RSA sign key of the account.
	 * @param account account whose certificate and key are used
	 * @param pin pin
	 * @param password password of the client key
	 * @param transactionId transaction id
	 * @param drawMeta new pin data
	 * @return the finish response as JSON
	 */
	public static String signDocument(String account, String pin,
                                      String password,String transactionId,String drawMeta) throws SignetException {
		PublicKey keyPoint;
		
		// This is replaced by the init response below, and only that response's label and value
		// are used afterwards.
		ValueResponse basic = new ValueResponse();
		
		// The init request carries pin as the old pin and drawMeta as the new pin.
		PinChangeRequest change = new PinChangeRequest(transactionId);
		change.setOldPin(pin);
		change.setNewPin(drawMeta);
		change.setVersion("2.0");
		
		// The stored value is decoded below as a base64 DER certificate, so it must already be
		// present under RSA_SIGN_CERT plus account.
		String signCert = client.getSetting("RSA_SIGN_CERT" + account);
		
		try {
			// This is the first of two round trips: the init response supplies the algorithm label
			// and the base64 data that the client signs.
			basic = SignetHttpClient.requestWithRetry("m2/signdocuinit", change, ValueResponse.class);
			if(!basic.getResultCode().equalsIgnoreCase("0")){
				throw new  SignetException(basic.getResultMessage());
			}
		} catch (Exception e) {
			throw new  SignetException(e.getMessage());
		}
		
		byte dataToSend[];
		try {
			// This uses the default X.509 factory, whereas signData requests a named provider.
			CertificateFactory x509 = CertificateFactory.getInstance("X.509");
			byte signList[] = EncodeUtil.base64Decode(signCert);
			X509Certificate signCerts = (X509Certificate) x509
					.generateCertificate(new ByteArrayInputStream(signList));
			keyPoint = signCerts.getPublicKey();
			
			// The key bytes are hashed from the device name, the factor stored under KEY_SIGN_RSA
			// plus account, and the password. A different password therefore gives different key
			// bytes rather than an error here.
			byte[] sealBytes = client.deriveKey(password, "KEY_SIGN_RSA" + account);
			dataToSend = ASymUtil.semSign(basic.getLabel(), sealBytes,
					keyPoint.getEncoded(),EncodeUtil
							.base64Decode(basic.getValue()));
		} catch (Exception e) {
			throw new SignetException(e.getMessage());
		}
		
		SDKClientSetResponse setRes;
		
		BinaryRequest binRequest = new BinaryRequest(transactionId);
		binRequest.setFileData(dataToSend);
		// The pin travels as the file name of the binary request.
		binRequest.setFileName(pin);
		binRequest.setVersion("2.0");

		try {
			setRes = SignetHttpClient.requestWithRetry("m2/signdocufinish", binRequest,
					SDKClientSetResponse.class);
			if (!setRes.getResultCode().equalsIgnoreCase("0")) {
				// 0x80004004 is the only nonzero code that does not fail at once; for it, the key
				// state is queried to build a more specific message.
				if(!setRes.getResultCode().equalsIgnoreCase("0x80004004")){
					throw new  SignetException(setRes.getResultMessage());
				}
				ChallengeRequest cl = new ChallengeRequest();
				cl.setChallenge(transactionId);
				TimedResponse timeCount = SignetHttpClient.requestWithRetry("m2/getuserkeystate", cl, TimedResponse.class);
				// PIN_ERROR reports the remaining attempts taken from the result count, and
				// PIN_LOCKED reports the wait time formatted from the timestamp. Any other state
				// falls through, and the nonzero response is still serialised and returned.
				if(timeCount.getSealId().equalsIgnoreCase("PIN_ERROR")){
					throw new SignetException("口令错误,"+timeCount.getResultCount()+"次后将冻结密钥");
				}
				if(timeCount.getSealId().equalsIgnoreCase("PIN_LOCKED")){
					throw new SignetException("密钥已冻结\n请"+SdkUtils.formatDuration(timeCount.getTimestamp()) + "后重试");
				}
				// any other key state returns the response as it is
			}
			// Success returns the whole finish response as JSON, not only a signature.
			return JsonUtil.toJson(setRes);
		} catch (Exception e) {
			throw new  SignetException( e.getMessage());
		}
	}

	/**
	 * Signs data with the stored RSA or SM2 key, together with the server.
	 * @param appId id under which certificates and keys are stored
	 * @param accessToken access token
	 * @param drawMeta signature algorithm
	 * @param certSn certificate serial number
	 * @param purchase base64 data to sign
	 * @param pin password of the client key
	 * @param signType CLEAR_DATA to hash the data before signing
	 * @param sign AUTH or SIGN
	 * @return base64 signature
	 * @throws SignetException
	 */
	public static String signData(String appId,String accessToken,String drawMeta,String certSn,String purchase,String pin,String signType,String sign) throws SignetException{
		SDKClientSetResponse setRes;
		
		String password;
		String signCert;
		byte[] encryData;
		byte[] originalData;
		
		ProcessRequest req = new ProcessRequest();
		req.setTransactionId(accessToken);
		// The algorithm name drawMeta is sent in the app id field, and certSn is sent as the
		// serial number.
		req.setAppId(drawMeta);
		req.setSerialNumber(certSn);
		
		String rsaKeyAlias;
		String sm2KeyAlias;
		// "AUTH" selects the login certificates and key factors; any other value selects the sign
		// ones. The variable password holds the stored SM2 certificate, which is used for SM3
		// hashing and parsing.
		if(sign.equalsIgnoreCase("AUTH")){
			signCert = client.getSetting("RSA_LOGIN_CERT" + appId);
			password = client.getSetting("SM2_LOGIN_CERT" + appId);
			rsaKeyAlias="KEY_LOGIN_RSA"+appId;
			sm2KeyAlias="KEY_LOGIN_SM2"+appId;
		}
		else{
			signCert = client.getSetting("RSA_SIGN_CERT" + appId);
			password = client.getSetting("SM2_SIGN_CERT" + appId);
			rsaKeyAlias="KEY_SIGN_RSA"+appId;
			sm2KeyAlias="KEY_SIGN_SM2"+appId;
		}
		
		// ri is the client's random SM2 value. For CLEAR_DATA it is generated again, and only that
		// second value is used.
		byte[] ri = SymKeyUtil.GenRandomKey(32);
		if(signType.equalsIgnoreCase("CLEAR_DATA")){
			ri = SymKeyUtil.GenRandomKey(32);
			// The algorithm is matched by substring after lowercasing, in the order sha1, sha256,
			// sm3. For example, "SHA256withRSA" becomes "sha256withrsa", does not contain "sha1",
			// and is hashed with SHA256. Names matching none of the three fail with "Algo Param
			// Error".
			if (drawMeta.toLowerCase(Locale.getDefault()).contains("sha1")) {
				originalData = CipherUtil.hash("SHA1", Base64Util.decode(purchase));
			}
			else if (drawMeta.toLowerCase(Locale.getDefault()).contains("sha256")) {
				originalData = CipherUtil.hash("SHA256", Base64Util.decode(purchase));
			}
			else if (drawMeta.toLowerCase(Locale.getDefault()).contains("sm3")) {
				try {
					CertificateFactory cf = CertificateFactory.getInstance(
							"X509", "MSSP");
					java.security.cert.Certificate cert = cf.generateCertificate(new ByteArrayInputStream(
							Base64Util.decode(password)));
					PublicKey publicKey = cert.getPublicKey();
					// The SM3 digest is computed together with the SM2 public key taken from the
					// certificate.
					originalData = SEMSM2Util.sm3ForSM2(publicKey,Base64Util.decode(purchase));
				} catch (Exception e1) {
					throw new SignetException(e1.getMessage());
				}
			}
			else
				throw new SignetException("Algo Param Error");
			
			req.setSignedData(Base64Util.encode(originalData));
		}else{
			// Without CLEAR_DATA, the input is taken as already hashed and is sent unchanged.
			originalData = Base64Util.decode(purchase);
			req.setSignedData(purchase);
		}
		
		if(drawMeta.toLowerCase(Locale.getDefault()).contains("sm2")){
			// For SM2, the point derived from ri is sent in the timestamp field alongside the
			// data.
			req.setTimestamp(Base64Util.encode(SEMSM2Util.calckG(ri)));
		}
		
		CertificateResponse res = new CertificateResponse();
		
		try {
			// The certificate field of the response holds the server's part: for RSA a base64
			// certificate, and for SM2 three base64 parts joined by ';'.
			res = SignetHttpClient.requestWithRetry("m/signdata", req, CertificateResponse.class);
			if(!res.getResultCode().equalsIgnoreCase("0")){
				throw new SignetException(res.getResultMessage());
			}
		} catch (Exception e) {
			throw new SignetException(e.getMessage());
		}
		
		PublicKey keyPoint;
		
		try {
			// Any algorithm name that does not contain "rsa" takes the SM2 branch.
			if(drawMeta.toLowerCase(Locale.getDefault()).contains("rsa")){
				
				CertificateFactory x509 = CertificateFactory
						.getInstance("X.509", "MSSP");
				byte signList[] = EncodeUtil.base64Decode(signCert);
				X509Certificate signCerts = (X509Certificate) x509
						.generateCertificate(new ByteArrayInputStream(signList));
				keyPoint = signCerts.getPublicKey();
				
				byte[] sealBytes = client.deriveKey(pin, rsaKeyAlias);
				
				byte[] signBytes = null;
				
				if (drawMeta.toLowerCase(Locale.getDefault()).contains("sha1")) {
					byte[] dig = new byte[20];
					// The last 20 bytes are taken as the SHA-1 digest, so the input may carry a
					// prefix. For example, a 35-byte input made of a 15-byte DigestInfo header and
					// a hash yields bytes 15 to 34. Input shorter than 20 bytes makes arraycopy
					// throw, and the catch below rewraps it.
					System.arraycopy(originalData, originalData.length - 20, dig,
									0, 20);
	    			signBytes = ASymUtil.semSign("SHA1withRSA",sealBytes, keyPoint.getEncoded(), dig);
				}
				// This is not an else, so a name containing both strings would sign twice and keep
				// the SHA-256 result; if neither matches, signBytes stays null.
				if(drawMeta.toLowerCase(Locale.getDefault()).contains("sha256")){
					byte[] dig = new byte[32];
					System.arraycopy(originalData, originalData.length - 32, dig,
							0, 32);
					signBytes = ASymUtil.semSign("SHA256withRSA", sealBytes,
								keyPoint.getEncoded(), dig);
				}
				
				// Combines the client signature with the server's certificate and the public key
				// into the final RSA signature.
				byte[] pkcs7Signed = ASymUtil.combileRSASign(signBytes, EncodeUtil.base64Decode(res.getCertificate()), keyPoint.getEncoded());
				encryData = pkcs7Signed;
			}else{
				// parse the SM2 certificate
				CertificateFactory cf = CertificateFactory.getInstance(
						"X.509", "MSSP");
				// Parses the SM2 certificate and discards its public key, so a malformed
				// certificate fails here before any signing.
				cf.generateCertificate(new ByteArrayInputStream(
						EncodeUtil.base64Decode(password))).getPublicKey();
				
				byte[] sealBytes = client.deriveKey(pin, sm2KeyAlias);
				
				// Exactly three parts are expected; fewer parts cause an index error that the
				// catch below rewraps.
				String[] sing2 = res.getCertificate().split(";");
				byte[] d =Base64Util.decode(sing2[0]);
				byte[] r =Base64Util.decode(sing2[1]);
				byte[] s = Base64Util.decode(sing2[2]);
				
				// Calc Sign Components
				byte[] signBytes = SEMSM2Util.clientSemSign(d, r, s, ri, sealBytes);
				
				encryData = signBytes;
			}
		} catch (Exception e) {
			throw new SignetException(e.getMessage());
		}
		
		CertRequest verify = new CertRequest();
		verify.setTransactionId(accessToken);
		// The base64 signature travels in the cert type field, with certSn naming the certificate.
		verify.setCertType(EncodeUtil.base64Encode(encryData));
		verify.setCertSn(certSn);

		try {
			setRes = SignetHttpClient.requestWithRetry("m/signdatafinish", verify, SDKClientSetResponse.class);
			if (!setRes.getResultCode().equalsIgnoreCase("0")) {
				throw new  SignetException(setRes.getResultMessage());
			}
			// Returns the locally computed signature, not data from the finish response.
			return Base64Util.encode(encryData);
		} catch (Exception e) {
			throw new  SignetException(e.getMessage());
		}
	}
	
	/**
	 * Signs each item of the batch locally, writes its base64 signature into the item, then posts
	 * the whole list in one finish request and returns the list from the response. Here signType
	 * chooses AUTH or sign keys, dataType chooses whether to hash, and alg chooses the algorithm.
	 * A failure on any item stops the batch before anything is sent, leaving earlier items already
	 * modified.
	 */
	public static List<SignDataInfos> signDataBatch(List<SignDataInfos> infos,String appId,String dataType,String alg,String signType,String pin,String batchno,String accessToken) throws SignetException {

		for(int i = 0;i < infos.size();i++){
			SignDataInfos temp = infos.get(i);
			
			String password;
			String signCert;
			byte[] originalData;
			byte[] ri = SymKeyUtil.GenRandomKey(32);
			
			String rsaKeyAlias;
			String sm2KeyAlias;
			// The settings are read again for every item, although they do not depend on the item.
			if(signType.equalsIgnoreCase("AUTH")){
				signCert = client.getSetting("RSA_LOGIN_CERT" + appId);
				password = client.getSetting("SM2_LOGIN_CERT" + appId);
				rsaKeyAlias="KEY_LOGIN_RSA"+appId;
				sm2KeyAlias="KEY_LOGIN_SM2"+appId;
			}
			else{
				signCert = client.getSetting("RSA_SIGN_CERT" + appId);
				password = client.getSetting("SM2_SIGN_CERT" + appId);
				rsaKeyAlias="KEY_SIGN_RSA"+appId;
				sm2KeyAlias="KEY_SIGN_SM2"+appId;
			}
			
			if(dataType.equalsIgnoreCase("CLEAR_DATA")){
				ri = SymKeyUtil.GenRandomKey(32);
				if (alg.toLowerCase(Locale.getDefault()).contains("sha1")) {
					originalData = CipherUtil.hash("SHA1",Base64Util.decode(temp.getData()));
				}
				else if (alg.toLowerCase(Locale.getDefault()).contains("sha256")) {
					originalData = CipherUtil.hash("SHA256",Base64Util.decode(temp.getData()));
				}
				else if (alg.toLowerCase(Locale.getDefault()).contains("sm3")) {
					try {
						CertificateFactory cf = CertificateFactory.getInstance(
								"X509", "MSSP");
						java.security.cert.Certificate cert = cf.generateCertificate(new ByteArrayInputStream(
								Base64Util.decode(password)));
						PublicKey publicKey = cert.getPublicKey();
						originalData = SEMSM2Util.sm3ForSM2(publicKey,Base64Util.decode(temp.getData()));
					} catch (Exception e1) {
						throw new SignetException(e1.getMessage());
					}
				}
				else
					throw new SignetException("Algo Param Error");
			}else{
				// Without CLEAR_DATA, the item's data is treated as a digest already.
				originalData = Base64Util.decode(temp.getData());
			}
			
			if(alg.toLowerCase(Locale.getDefault()).contains("sm2")){
				SEMSM2Util.calckG(ri);
			}
			
			try {
				if(alg.toLowerCase(Locale.getDefault()).contains("rsa")){
					CertificateFactory x509 = CertificateFactory
							.getInstance("X.509", "MSSP");
					byte signList[] = EncodeUtil.base64Decode(signCert);
					X509Certificate signCerts = (X509Certificate) x509
							.generateCertificate(new ByteArrayInputStream(signList));
					PublicKey keyPoint = signCerts.getPublicKey();
					
					byte[] sealBytes = client.deriveKey(pin, rsaKeyAlias);
					
					// The same tail-digest rule as in signData applies, using the last 20 or 32
					// bytes. The raw RSA signature is stored, with no combine step.
					if (alg.toLowerCase(Locale.getDefault()).contains("sha1")) {
						byte[] dig = new byte[20];
						System.arraycopy(originalData, originalData.length - 20, dig,
								0, 20);
						byte[] encry_data = ASymUtil.semSign("SHA1withRSA",sealBytes,
								keyPoint.getEncoded(), dig);
						temp.setSignature(EncodeUtil.base64Encode(encry_data));
					}
					
					if(alg.toLowerCase(Locale.getDefault()).contains("sha256")){
						byte[] dig = new byte[32];
						System.arraycopy(originalData, originalData.length - 32, dig,
								0, 32);
						byte[] encry_data = ASymUtil.semSign("SHA256withRSA", sealBytes,
										keyPoint.getEncoded(), dig);
						temp.setSignature(EncodeUtil.base64Encode(encry_data));
					}
					
				}else{
					byte[] sealBytes = client.deriveKey(pin, sm2KeyAlias);
					
					// For SM2, the item's sign parameter from the server is combined with the
					// derived key and the data into three components, which are stored below as
					// base64 joined by ';'.
					byte[][] encData = SEMSM2Util.semsign2(EncodeUtil.base64Decode(temp.getSignParame()), sealBytes, originalData);
					EncodeUtil.base64Encode(sealBytes);
					String d = EncodeUtil.base64Encode(encData[0]);
					String r = EncodeUtil.base64Encode(encData[1]);
					String s = EncodeUtil.base64Encode(encData[2]);

					temp.setSignature(d + ";" + r + ";" + s);
				}
			} catch (Exception e) {
				throw new SignetException(e.getMessage());
			}
		}
		
		SignBatchRequest req = new SignBatchRequest();
		req.setTransactionId(accessToken);
		req.setVersion("2.0");
		// The caller's batchno becomes the batch id, and the list returned comes from the server
		// response rather than the modified input list.
		req.setBatchId(batchno);
		req.setSignDataInfos(infos);
		
		SignDataResponse res;
		
		try {
			res = SignetHttpClient.requestWithRetry("m2/signdatafinish", req, SignDataResponse.class);
			if(!res.getResultCode().equalsIgnoreCase("0"))
				throw new SignetException(res.getResultMessage());
			else
				return res.getSignDataList();
		} catch (Exception e) {
			throw new SignetException(e.getMessage());
		}
	}
	
	
	/**
	 * Creates the client that holds the stored settings and keys.
	 * 
	 * @param context application context
	 */
	public static void init(Context context) {
		// This must run before signDocument, signData or signDataBatch. The SignetClient
		// constructor also creates and saves the device seed when none is stored yet.
		client = new SignetClient(context);
	}
	/**
	 * sign first
	 * @param accessToken access token
	 * @param keyType key type
	 * @return SignResponse detail result 
	 */
	public static SignDataResultResponse signInit(String accessToken,String keyType){
		StatusRequest res = new StatusRequest();
		res.setTransactionId(accessToken);
		res.setVersion("2.0");
		// keyType travels in the status field of the request.
		res.setStatus(keyType);
		try {
			SignDataResultResponse detai = SignetHttpClient.requestWithRetry("m2/signinit", res, SignDataResultResponse.class);
			if(!detai.getResultCode().equalsIgnoreCase("0")){
				throw new SignetException(detai.getResultMessage());
			}
			return detai;
		} catch (Exception e) {
			throw new SignetException(e.getMessage());
		}
	}

}
