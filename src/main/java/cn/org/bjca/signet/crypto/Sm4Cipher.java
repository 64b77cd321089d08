/*
 * Encrypts and decrypts byte arrays with SM4 in CBC mode with PKCS5 padding through the MSSP JCE
 * provider, which the static block registers once per class load. The first encrypt or decrypt
 * call derives the key lazily, from a SHA-1 digest of the client name joined with a random seed
 * kept in preferences under KEY_SEED_RANDOM, so later runs rebuild the same key. Key and IV are
 * static and shared by every instance. Failures during setup or processing come back as null
 * instead of exceptions.
 */
package cn.org.bjca.signet.crypto;

import android.content.Context;

import cn.org.bjca.mssp.clientalg.util.CipherUtil;
import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.mssp.msspjce.jce.provider.MSSPProvider;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.Base64Util;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Sm4Cipher {
    private Context context;
    /**
     * Shared by all instances; it is null until deriveKey runs, and either cipher method triggers
     * that on first use.
     */
    private static byte[] key;
    /**
     * Sixteen bytes, matching the SM4 block size that CBC requires for its IV.
     */
    private static byte[] iv = {
            15, 14, 13, 12, 11, 10, 9, 8, 7, 6,
            5, 4, 3, 2, 1, 0,
    };

    static {
        Security.addProvider(new MSSPProvider());
    }

    public Sm4Cipher(Context context) {
        this.context = context;
    }

    /**
     * Generates 32 random bytes and Base64-encodes them into a 44-character string.
     */
    public static String randomSeed() {
        return Base64Util.encode(SymKeyUtil.GenRandomKey(32));
    }

    /**
     * Joins info and seed with '#', for example 'name#seed', digests that with SHA-1, then keeps
     * the first 16 of the 20 digest bytes as a 128-bit SM4 key.
     */
    public static void deriveKey(String info, String seed) {
        byte[] clientHash = CipherUtil.hash("SHA1", (info + "#" + seed).getBytes());
        key = new byte[16];
        System.arraycopy(clientHash, 0, key, 0, 16);
    }

    /**
     * 加密byte[]数据
     *
     * @param data 明文byte[]
     * @return 密文byte[]
     */

    public final byte[] encrypt(byte[] data) {
        if (key == null) {
            // 生成客户端信息摘要，@{param info} -- 待摘要的客户端信息，@{param seed} -- 待摘要种子信息
            SignetClient client = new SignetClient(this.context);
            // The seed is created once and persisted, so the derived key stays the same across
            // restarts unless the client name changes.
            String rand = SignetPrefs.getPref(this.context, "KEY_SEED_RANDOM");
            if (Base64Util.isEmpty(rand)) {
                rand = randomSeed();
                SignetPrefs.putPref(this.context, "KEY_SEED_RANDOM", rand);
            }
            deriveKey(client.buildClientInfo().getName(), rand);
        }

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("SM4/CBC/PKCS5Padding", "MSSP");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 根据密钥和初始化向量建立向量实例
        try {
            // If the provider lookup failed, cipher is still null; the exception thrown here is
            // caught and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "SM4"), new IvParameterSpec(iv));
        } catch (Exception e) {
            return null;
        }

        // 开始加密
        byte[] result = null;
        try {
            result = cipher.doFinal(data);
        } catch (Exception e) {
            // 加密失败时返回null
        }

        return result;
    }

    /**
     * 解密byte[]数据
     *
     * @param data 密文byte[]
     * @return 明文byte[]
     */
    public final byte[] decrypt(byte[] data) {
        if (key == null) {
            // 生成客户端信息摘要，@{param info} -- 待摘要的客户端信息，@{param seed} -- 待摘要种子信息
            SignetClient client = new SignetClient(this.context);
            String rand = SignetPrefs.getPref(this.context, "KEY_SEED_RANDOM");
            if (Base64Util.isEmpty(rand)) {
                rand = randomSeed();
                SignetPrefs.putPref(this.context, "KEY_SEED_RANDOM", rand);
            }
            deriveKey(client.buildClientInfo().getName(), rand);
        }

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("SM4/CBC/PKCS5Padding", "MSSP");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 根据密钥和初始化向量建立向量实例
        try {
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "SM4"), new IvParameterSpec(iv));
        } catch (Exception e) {
            return null;
        }

        // 开始解密
        byte[] result = null;
        try {
            result = cipher.doFinal(data);
        } catch (Exception e) {
            // 解密失败时返回null
        }

        return result;
    }
}
