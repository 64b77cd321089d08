package cn.org.bjca.signet.crypto;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.org.bjca.mssp.clientalg.util.ASymUtil;
import cn.org.bjca.mssp.clientalg.util.CipherUtil;
import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DeviceInfo;
import cn.org.bjca.signet.dialog.IdCardUtils;
import cn.org.bjca.signet.helper.bean.IdCardInfo;

import java.util.Locale;

/**
 * Client side key generation, key derivation and signing.
 * 
 */
@SuppressLint("TrulyRandom")
public final class SignetClient implements SignetApi {
	
	private Context context;
	private static Sm4Cipher seeds;

	public SignetClient(Context context) {
		this.context = context;
		if(seeds == null)
			this.seeds = new Sm4Cipher(context);
		
		String KEY_SEED = "KEY_SEED_RANDOM";
		String seed = SignetPrefs.getPref(context, KEY_SEED);
		
		if(Base64Util.isEmpty(seed)){
			seed = Sm4Cipher.randomSeed();
			SignetPrefs.putPref(context, KEY_SEED, seed);
		}
		
		Sm4Cipher.deriveKey(buildClientInfo().getName(),seed);
	}

	/**
	 * 生成客户端随机因子
	 * 
	 * @return the string
	 */
	public final String newRandomKey() {
		byte[] d = SymKeyUtil.GenRandomKey(32);

		byte[] ri = SEMSM2Util.calckG(Base64Util.decode(Base64Util.encode(d)));

		return Base64Util
				.encode(ri);
	}

	public final String getSetting(String key) {
		return SignetPrefs.getDecryptedPref(context, key);
	}

	/**
	 * @param name key name; the random factor is stored under it
	 * @param password key for the OTP encryption
	 * @param red extra key factor
	 * @return base64 encrypted key
	 * @throws SignetException
	 */
	public final String generateClientKey(final String name, final String password,final String red) throws SignetException {
		
		if(!IdCardUtils.isValid(password))
			throw new SignetException(2003,"generateClientKey Parame Error");
		
		byte[] device = buildClientInfo().getName().getBytes();

		byte[] rands = Base64Util.decode(Base64Util.encode(SymKeyUtil.GenRandomKey(32)));
		byte[] reqs = red.getBytes();
		
		putSetting(name, Base64Util.encode(rands));
		
		byte[] ui = null;

		byte[] vi = deriveKeyMaterial(name,device, rands, reqs);

		byte[] wi = null;
		byte[] ai = null;
		if (name.contains("TEMP_KEY_LOGIN_RSA") || name.contains("TEMP_KEY_SIGN_RSA")) {
			wi = encryptWithOtp(password,vi);
		}
		if (name.contains("TEMP_KEY_LOGIN_SM2") || name.contains("TEMP_KEY_SIGN_SM2")) {
			ui = vi;
			ai = encryptWithOtp(password,SEMSM2Util.generateSM2PublicKeyPoint(ui));
			return  Base64Util.encode(ai);
		}
		return  Base64Util.encode(wi);
	}

	/**
	 * @param keyAlias name under which the key factor is stored
	 * @param name password of the client key
	 * @param drawMeta signature algorithm
	 * @param signType HASH or TEXT
	 * @param mettu base64 data
	 * @param password server sign part, for SM2 three parts split by ';'
	 * @param draw base64 public key data
	 * @return base64 signature
	 * @throws SignetException
	 */
	public final String clientSign(final String keyAlias, final String name,
			final String drawMeta, final String signType, final String mettu,
			final String password, final String draw)
			throws SignetException {
		
		final byte[] originalData;

		if(!(!Base64Util.isEmpty(signType) && (signType.equalsIgnoreCase("HASH") || signType.equalsIgnoreCase("TEXT"))))
			throw new SignetException(2003,"Parame Error");
		
		//Get Original Data
		if(signType.equalsIgnoreCase("HASH"))
			originalData = Base64Util.decode(mettu);
		else {
			originalData = CipherUtil.hash("sha1",Base64Util.decode(mettu));
		}
		
		byte[] derby =  null;
		
		if (drawMeta.toLowerCase(Locale.getDefault()).contains("rsa")) {
			try {
				byte[] cp = ASymUtil.semSign(drawMeta, deriveKey(name, keyAlias),Base64Util.decode(draw), originalData);
				derby = ASymUtil.combileRSASign(cp, Base64Util.decode(password), Base64Util.decode(draw));
			} catch (Exception e) {
				throw new SignetException(2002,"Client Cipher Error");
			}
		} else {
			
			//Split SM2 server sign parameter
			String[] sign2 = password.split(";");
			if(sign2.length != 3)
				throw new SignetException(2003,"Param Error");
			
			byte[] d = sign2[0].getBytes();
			byte[] r = sign2[1].getBytes();
			byte[] s = sign2[2].getBytes();


			byte[] algo = deriveKey(name, keyAlias);
			
			//Calc Sign Components
			derby = SEMSM2Util.clientSemSign(d, r, s, algo, Base64Util.decode(draw));
		}

		return  Base64Util.encode(derby);
		
	}

	public void putSetting(String key, String value) {
		SignetPrefs.putEncryptedPref(context, key, value);
	}
	
	/**
	 * @return client's information
	 */
	public final IdCardInfo buildClientInfo() {
		IdCardInfo cleinfo = new IdCardInfo();
		cleinfo.setName(DeviceInfo.getAppName(context) + "SIGNET_SDK2.1");
		cleinfo.setGender(DeviceInfo.getDeviceId(context));
		cleinfo.setNation(DeviceInfo.getOsVersion());
		cleinfo.setAddress(DeviceInfo.getModel());
		cleinfo.setBirthday(DeviceInfo.getMacAddress(context));
		cleinfo.setBirthday("");
		cleinfo.setIdNumber("SIGNET_SDK2.1");
		return cleinfo;
	}

	private static byte[] deriveKeyMaterial(String keyAlias,
											byte[] user, byte[] seed, byte[] randoms) {
		byte[] dst = new byte[user.length + seed.length + randoms.length];
		System.arraycopy(user, 0, dst, 0, user.length);
		System.arraycopy(seed, 0, dst, user.length, seed.length);
		System.arraycopy(randoms, 0, dst, user.length + seed.length,
				randoms.length);

		return keyAlias.toLowerCase(Locale.getDefault()).contains("rsa") ? CipherUtil.hash("sha1", dst) : SEMSM2Util.generateSM2PublicKeyPoint(CipherUtil.hash("sha1", dst));
	}

	/**
	 * 生成签名数据证书数据
	 * 
	 * @param drawMeta
	 *            RSA OR SM2
	 * @param draw
	 *            base64 input
	 * @param data
	 *            base64 input
	 * @return base64 certificate request
	 * @throws SignetException 
	 */
	public final String packCertRequest(String drawMeta, String draw, String data) throws SignetException {
		
		if(!(drawMeta.toLowerCase(Locale.getDefault()).contains("rsa") || drawMeta.toLowerCase(Locale.getDefault()).contains("sm2")))
			throw new SignetException(2003,"Parame Error");
		
		byte[] b;
		if (drawMeta.toLowerCase(Locale.getDefault()).contains("rsa"))
			try {
				b = ASymUtil.packCertReq(Base64Util.decode(draw),Base64Util.decode(data));
			} catch (Exception e) {
				throw new SignetException(2002,"Client Cipher Error");
			}
		else
			try {
				b = SEMSM2Util.packCertReq(Base64Util.decode(draw),Base64Util.decode(data));
			} catch (Exception e) {
				throw new SignetException(2002,"Client Cipher Error");
			}
		return Base64Util
				.encode(b);
	}

	private static byte[] encryptWithOtp(String key, byte[] data) throws SignetException {
		byte[] wi;
		try {
			wi = SymKeyUtil.encryptByOTP(key.getBytes(), data);
		} catch (Exception e) {
			throw new SignetException(2002,e.getMessage());
		}
		return wi;
	}

	/**
	 * @param keyAlias password bound into the key
	 * @param batchno name under which the key factor is stored
	 * @return derived key bytes
	 * @throws SignetException
	 */
	public final byte[] deriveKey(final String keyAlias, final String batchno)
			throws SignetException {
		IdCardInfo clientInfo = buildClientInfo();
		
		String hmi = getSetting(batchno);

		byte[] keyBytes = null;

		byte[] user = clientInfo.getName().getBytes();

		byte[] seed = Base64Util.decode(hmi);

		byte[] randoms = keyAlias.getBytes();
		keyBytes = deriveKeyMaterial(batchno,user, seed, randoms);
		return keyBytes;
	}
}
