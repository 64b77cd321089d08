/*
 * Signs text with a locally stored RSA or SM2 key, checks the signature against the matching
 * stored certificate, writes a JSON record of the result to external storage and returns the
 * outcome to the calling activity. signOffline, run from doInBackground, picks the key and
 * certificate names, builds the expected hash, signs through SoftKeyUtil and verifies, with
 * padSignatureData rebuilding the PKCS#1 type 1 block for the RSA check. The fields carry state
 * from that background step to onPostExecute. onPostExecute always sets result 1051 and finishes
 * the activity, adding certificate, hash and signature extras only on success.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import cn.org.bjca.mssp.clientalg.util.ByteArrayUtil;
import cn.org.bjca.mssp.clientalg.util.CipherUtil;
import cn.org.bjca.mssp.clientalg.util.EncodeUtil;
import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.mssp.msspjce.jcajce.provider.asymmetric.util.SM2Util;
import cn.org.bjca.signet.CacheConstants;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SoftKeyUtil;
import cn.org.bjca.signet.helper.bean.OrderInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

/**
 * 离线签名任务
 */
public final class OfflineSignTask extends AsyncTask {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 进度条对话框
     */
    private ProgressDialog progressDialog;
    /**
     * 用户身份标识
     */
    private String identity;
    /**
     * 用户证书
     */
    private String userCert;
    /**
     * 错误信息
     */
    private String errorMessage;
    /**
     * 签名(base64)
     */
    private String signature;
    /**
     * 算法 RSA SM2
     */
    private String algorithm;
    /**
     * 本地密钥名称
     */
    private String offlineKeyName;
    /**
     * 使用场景 登录 签名
     */
    private String usage;
    /**
     * 原文是否需要hash
     */
    private String hashMode;
    /**
     * 需要签名的原文
     */
    private String text;
    /**
     * 摘要算法 SHA1 SHA256 SM3
     */
    private String hashAlgorithm;
    /**
     * 签名策略
     */
    private String pin;
    /**
     * 需要签名原文hash值
     */
    private String hashData;

    /**
     * 离线签名任务
     *
     * @param context       上下文
     * @param identity      用户身份标识
     * @param algorithm     算法 RSA SM2
     * @param hashAlgorithm 摘要算法 SHA1 SHA256 SM3
     * @param usage         使用场景 登录 签名
     * @param hashMode      原文是否需要hash
     * @param text          需要签名的原文
     * @param pin           PIN 码
     */
    public OfflineSignTask(Context context, String identity, String algorithm, String hashAlgorithm, String usage, String hashMode, String text, String pin) {
        // Values are only stored here; signOffline compares algorithm, usage, hashMode and
        // hashAlgorithm without regard to case.
        this.context = context;
        this.identity = identity;
        this.algorithm = algorithm;
        this.usage = usage;
        this.hashMode = hashMode;
        this.text = text;
        this.hashAlgorithm = hashAlgorithm;
        this.pin = pin;
    }

    /**
     * 离线签名
     *
     * @return 签名结果
     */
    private Boolean signOffline() {
        // ret stays true through the checks, which return false directly; only a failed file write
        // turns it false at the end.
        boolean ret = true;

        // Any algorithm other than RSA is treated as SM2 and any usage other than AUTH as signing;
        // for example RSA with usage SIGN and identity abc gives KEY_OFFLINE_SIGN_RSAabc.
        if (algorithm.equalsIgnoreCase("RSA")) {
            if (usage.equalsIgnoreCase("AUTH")) {
                offlineKeyName = "KEY_OFFLINE_LOGIN_RSA" + identity;
            } else {
                offlineKeyName = "KEY_OFFLINE_SIGN_RSA" + identity;
            }
        } else {
            if (usage.equalsIgnoreCase("AUTH")) {
                offlineKeyName = "KEY_OFFLINE_LOGIN_SM2" + identity;
            } else {
                offlineKeyName = "KEY_OFFLINE_SIGN_SM2" + identity;
            }
        }

        // The certificate sits under the same name with CERT_OFFLINE in place of KEY_OFFLINE, e.g.
        // CERT_OFFLINE_SIGN_RSAabc.
        String certName = offlineKeyName.replace("KEY_OFFLINE", "CERT_OFFLINE");

        userCert = SignetPrefs.getDecryptedPref(context, certName);

        Certificate oc;
        try {
            // The certificate is parsed by the provider registered as MSSP; if none is registered,
            // NoSuchProviderException ends the task with its message.
            CertificateFactory cf = CertificateFactory.getInstance("X509", "MSSP");
            oc = cf.generateCertificate(new ByteArrayInputStream(Base64Util.decode(userCert)));
        } catch (CertificateException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            return false;
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            return false;
        }

        try {
            // In HASH mode the text is taken as the Base64 hash itself, since verification below
            // decodes hashData; otherwise the UTF-8 bytes of the text are hashed here and Base64
            // encoded.
            if (hashMode.equalsIgnoreCase("HASH")) {
                hashData = text;
            } else {
                if (hashAlgorithm.equalsIgnoreCase("SM3")) {
                    // For SM3 the certificate's public key point is fed into the digest, so
                    // hashData matches what an SM2 signature by that key covers.
                    hashData = Base64Util.encode(SM2Util.SM3ForSignature(text.getBytes("utf-8"), SEMSM2Util.getPoint(oc.getPublicKey())));
                } else {
                    hashData = Base64Util.encode(CipherUtil.hash(hashAlgorithm, text.getBytes("utf-8")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            return false;
        }

        try {
            // Signing receives the original text, not hashData, with the key name and PIN; any
            // failure here or during verification clears signature and ends with the exception
            // message.
            signature = SoftKeyUtil.sign(context, text, algorithm, hashAlgorithm, pin, offlineKeyName);

            // 验证签名
            if (offlineKeyName.contains("SM2")) {
                ret = SEMSM2Util.verify(oc.getPublicKey(), Base64Util.decode(signature), Base64Util.decode(hashData));
                if (!ret) {
                    errorMessage = "verify error";
                    return false;
                }
            } else if (offlineKeyName.contains("RSA")) {
                RSAPublicKey rsaPublicKey = (RSAPublicKey) oc.getPublicKey();
                BigInteger bigIntModulus = rsaPublicKey.getModulus();
                BigInteger signatureBigInteger = EncodeUtil.byteArray2BigInteger(Base64Util.decode(signature));
                // The recovered block is the signature raised to 65537 modulo n, so this check
                // only matches keys whose public exponent is 65537.
                BigInteger plainText = signatureBigInteger.modPow(BigInteger.valueOf((long) 65537), bigIntModulus);
                // Left-pads to the modulus length in bytes minus one, e.g. a 2048-bit modulus gives
                // 255 bytes, matching the block built by padSignatureData.
                byte[] plainBytes = EncodeUtil.bigInteger2ByteArray(plainText, (bigIntModulus.bitLength() + 7) / 8 - 1);

                String hashAlg = hashAlgorithm;

                byte[] prefixAndHash;
                byte[] hashDataRecover = Base64Util.decode(hashData);
                // The hash is accepted raw or already prefixed: for SHA-1 a 20-byte hash gets the
                // 15-byte DigestInfo prefix (30 hex digits / 2) for 35 bytes, a 35-byte value is
                // used as is, and other lengths throw.
                if (hashAlg.equalsIgnoreCase("sha1")) {
                    if (hashDataRecover.length == 20) {
                        BigInteger prefixBigInteger = new BigInteger("3021300906052b0e03021a05000414", 16);
                        byte[] prefix = EncodeUtil.bigInteger2ByteArray(prefixBigInteger);
                        prefixAndHash = new byte["3021300906052b0e03021a05000414".length() / 2 + 20];
                        System.arraycopy(prefix, 0, prefixAndHash, 0, "3021300906052b0e03021a05000414".length() / 2);
                        System.arraycopy(hashDataRecover, 0, prefixAndHash, "3021300906052b0e03021a05000414".length() / 2, 20);
                    } else if (hashDataRecover.length == ("3021300906052b0e03021a05000414".length() / 2 + 20)) {
                        prefixAndHash = hashDataRecover;
                    } else
                        throw new RuntimeException("hash length error,length=" + hashDataRecover.length);
                } else if (hashAlg.equalsIgnoreCase("sha256")) {
                    // SHA-256 follows the same rule: a 32-byte hash plus the 19-byte prefix gives
                    // 51 bytes, a 51-byte value is taken as is, and any other hash algorithm, SM3
                    // included, throws for an RSA key.
                    if (hashDataRecover.length == 32) {
                        BigInteger prefixBigInteger = new BigInteger("3031300d060960864801650304020105000420", 16);
                        byte[] prefix = EncodeUtil.bigInteger2ByteArray(prefixBigInteger);
                        prefixAndHash = new byte["3031300d060960864801650304020105000420".length() / 2 + 32];
                        System.arraycopy(prefix, 0, prefixAndHash, 0, "3031300d060960864801650304020105000420".length() / 2);
                        System.arraycopy(hashDataRecover, 0, prefixAndHash, "3031300d060960864801650304020105000420".length() / 2, 32);
                    } else if (hashDataRecover.length == ("3031300d060960864801650304020105000420".length() / 2 + 32)) {
                        prefixAndHash = hashDataRecover;
                    } else
                        throw new RuntimeException("hash length error,length=" + hashDataRecover.length);
                } else
                    throw new RuntimeException("hash alg not support");

                // The recovered bytes must equal the rebuilt block exactly; a mismatch reports
                // verify error instead of throwing.
                if (!ByteArrayUtil.equalValue(plainBytes, padSignatureData(prefixAndHash, bigIntModulus.bitLength()))) {
                    errorMessage = "verify error";
                    return false;
                }
            }

        } catch (Exception e1) {
            signature = "";
            e1.printStackTrace();
            errorMessage = e1.getMessage();
            return false;
        }

        // The record reuses OrderInfo's fields: amount holds the algorithm, status the hash,
        // payType the hash algorithm, remark the signature, orderNo the certificate and createTime
        // the current millis.
        OrderInfo offlineSignInfo = new OrderInfo();
        offlineSignInfo.setAmount(algorithm);
        offlineSignInfo.setStatus(hashData);
        offlineSignInfo.setPayType(hashAlgorithm);
        offlineSignInfo.setRemark(signature);
        offlineSignInfo.setOrderNo(userCert);
        offlineSignInfo.setCreateTime(new Date().getTime());

        String mpas = SignetPrefs.getDecryptedPref(context, "KEY_APP_ID");
        String jsonString = JsonUtil.toJson(offlineSignInfo);
        // The path is external storage, the cache directory, the app id, the first nine characters
        // of identity, then the creation millis with .txt; identity needs at least nine characters
        // or substring throws before the try below.
        File outputFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + CacheConstants.cacheDirPath + "/" + mpas + "/" + identity.substring(0, 9) + "/" + offlineSignInfo.getCreateTime() + ".txt");
        try {
            // createNewFile does not create parent directories, so a missing directory gives an
            // IOException and the task fails even though the signature verified.
            outputFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(outputFile);
            try {
                fos.write(jsonString.getBytes("utf-8"));
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            ret = false;
        }

        return ret;
    }

    /**
     * 验证签名用,按PKCS#1类型1填充
     *
     * @param dataBytes 待填充的数据
     * @param keysize   模长(bit)
     * @return 填充后的数据
     */
    private static byte[] padSignatureData(byte[] dataBytes, int keysize) {
        int datalen = dataBytes.length;
        // The bit count becomes the block length, one byte shorter than the modulus; a 1024-bit
        // modulus gives 127.
        keysize = (keysize + 7) / 8 - 1;


        // Data as long as the block or longer is rejected, since the leading 0x01 and the 0x00
        // separator must still fit.
        if (datalen >= keysize) {
            throw new RuntimeException("input data to padding too long,keysize=" + keysize + " , datalen=" + datalen);
        }
        byte[] pad = new byte[keysize];

        // Layout is 0x01, a run of 0xFF, 0x00, then the data at the end; for a 255-byte block and
        // 51 data bytes, indices 1 to 202 are 0xFF, 203 is 0x00 and the data fills 204 to 254.
        pad[0] = 0x01;
        for (int i = 1; i != pad.length - datalen - 1; ++i) {
            pad[i] = (byte) (0xff);
        }
        pad[pad.length - datalen - 1] = 0x00;
        System.arraycopy(dataBytes, 0, pad, pad.length - datalen, dataBytes.length);

        return pad;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        return signOffline();
    }

    @Override
    protected final void onPostExecute(Object o) {
        boolean signOfflineResult = (Boolean) o;
        DialogHelper.dismissProgressDialog(this.progressDialog);
        String errMsg = "";
        Intent returnIntent;
        // On success the caller receives certificate, hash algorithm, hash, signature and original
        // text; on failure only result code E0001 and the error message.
        if (signOfflineResult) {
            returnIntent = new Intent();
            returnIntent.putExtra("OFFLINE_USER_CERT", userCert);
            returnIntent.putExtra("OFFLINE_HASH_POLICY", hashAlgorithm);
            returnIntent.putExtra("OFFLINE_HASH_DATA", hashData);
            returnIntent.putExtra("OFFLINE_SIGNATURE", signature);
            returnIntent.putExtra("OFFLINE_TEXT", text);

            errMsg = "操作成功";
            returnIntent.putExtra("resultCode", "0000");
        } else {
            returnIntent = new Intent();
            errMsg = errorMessage;
            returnIntent.putExtra("resultCode", "E0001");
        }
        returnIntent.putExtra("errMsg", errMsg);
        // Both outcomes use result and request code 1051 and finish the activity, so the caller
        // tells them apart by the resultCode extra.
        returnIntent.putExtra("requestCode", 1051);
        ((Activity) context).setResult(1051, returnIntent);
        ((Activity) context).finish();

        super.onPostExecute(o);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = DialogHelper.showProgressDialog(context, "请稍候...");
    }
}
