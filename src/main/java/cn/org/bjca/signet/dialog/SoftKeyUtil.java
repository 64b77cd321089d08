package cn.org.bjca.signet.dialog;

import android.content.Context;

import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.SignetPrefs;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 离线软证书密钥：本地生成 RSA/SM2 密钥对，私钥以口令加密保存，证书请求交服务端签发
 */
public final class SoftKeyUtil {

    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final int SALT_LENGTH = 16;
    private static final int PIN_ITERATIONS = 10000;

    /**
     * @return Base64 PKCS#10 证书请求
     */
    public static String generateRsaKey(Context context, String userInfo, int keyLength, String keyName, String pin) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(keyLength >= 1024 ? keyLength : 2048);
        KeyPair kp = kpg.generateKeyPair();
        saveKey(context, keyName, pin, kp.getPrivate().getEncoded());
        return certRequest(userInfo, kp, "SHA256withRSA");
    }

    public static String generateSm2Key(Context context, String userInfo, int status, String keyName, String pin) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC", BC);
        kpg.initialize(new ECGenParameterSpec("sm2p256v1"));
        KeyPair kp = kpg.generateKeyPair();
        saveKey(context, keyName, pin, kp.getPrivate().getEncoded());
        return certRequest(userInfo, kp, "SM3withSM2");
    }

    /**
     * @return Base64 签名：RSA 为 PKCS#1 v1.5，SM2 为 DER(r,s)
     */
    public static String sign(Context context, String text, String algorithm, String hashAlgorithm, String pin, String keyName) throws Exception {
        byte[] data = text.getBytes("utf-8");
        if (algorithm.equalsIgnoreCase("RSA")) {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(loadKey(context, keyName, pin)));
            Signature signature = Signature.getInstance(hashAlgorithm.equalsIgnoreCase("sha256") ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            signature.update(data);
            return Base64Util.encode(signature.sign());
        }
        ECPrivateKey key = (ECPrivateKey) KeyFactory.getInstance("EC", BC).generatePrivate(new PKCS8EncodedKeySpec(loadKey(context, keyName, pin)));
        byte[] e = SEMSM2Util.sm3ForSM2(SEMSM2Util.CURVE.getG().multiply(key.getD()), data);
        return Base64Util.encode(SEMSM2Util.sign(key.getD(), e));
    }

    private static String certRequest(String userInfo, KeyPair kp, String signAlg) throws Exception {
        X500Name subject = new X500Name(userInfo.replace(";", ","));
        JcaPKCS10CertificationRequestBuilder builder = new JcaPKCS10CertificationRequestBuilder(subject, kp.getPublic());
        return Base64Util.encode(builder.build(new JcaContentSignerBuilder(signAlg).setProvider(BC).build(kp.getPrivate())).getEncoded());
    }

    private static void saveKey(Context context, String keyName, String pin, byte[] pkcs8) throws Exception {
        // 保存为 盐 + 密文，每次保存取新的随机盐
        byte[] salt = SymKeyUtil.GenRandomKey(SALT_LENGTH);
        byte[] sealed = pinCipher(Cipher.ENCRYPT_MODE, pin, salt).doFinal(pkcs8);
        byte[] blob = Arrays.copyOf(salt, SALT_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, blob, SALT_LENGTH, sealed.length);
        SignetPrefs.putEncryptedPref(context, keyName, Base64Util.encode(blob));
    }

    private static byte[] loadKey(Context context, String keyName, String pin) throws Exception {
        String stored = SignetPrefs.getDecryptedPref(context, keyName);
        if (Base64Util.isEmpty(stored)) {
            throw new SignetException("本地无离线密钥");
        }
        try {
            byte[] blob = Base64Util.decode(stored);
            return pinCipher(Cipher.DECRYPT_MODE, pin, Arrays.copyOf(blob, SALT_LENGTH)).doFinal(blob, SALT_LENGTH, blob.length - SALT_LENGTH);
        } catch (Exception e) {
            throw new SignetException("口令错误");
        }
    }

    /**
     * 密钥与 IV 由口令加盐迭代派生（PBKDF2，SM3）
     */
    private static Cipher pinCipher(int mode, String pin, byte[] salt) throws Exception {
        PKCS5S2ParametersGenerator kdf = new PKCS5S2ParametersGenerator(new SM3Digest());
        kdf.init(pin.getBytes("utf-8"), salt, PIN_ITERATIONS);
        byte[] h = ((KeyParameter) kdf.generateDerivedParameters(256)).getKey();
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        System.arraycopy(h, 0, key, 0, 16);
        System.arraycopy(h, 16, iv, 0, 16);
        Cipher cipher = Cipher.getInstance("SM4/CBC/PKCS5Padding", "MSSP");
        cipher.init(mode, new SecretKeySpec(key, "SM4"), new IvParameterSpec(iv));
        return cipher;
    }
}
