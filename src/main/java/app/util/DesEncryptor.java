/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns Base64 without '='
 * padding; e.g. a 5-byte input pads to one 8-byte block, which becomes 11 characters plus a line
 * feed, since NO_WRAP is not set.
 */
package app.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Des加密算法
 */
public class DesEncryptor {

    private static byte[] key = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    /**
     * DES加密后进行Base64编码
     * 
     * @param code 待加密的数据
     * @return 返回加密后的数据
     * @throws Exception
     */
    public static String encrypt(String code) throws Exception {
        byte[] byteMi;
        String strMi = "";
        // Here key still means the static byte array, which is used as the IV; the local
        // SecretKeySpec named key hides it only from the next line on.
        IvParameterSpec zeroIv = new IvParameterSpec(key);
        SecretKeySpec key = new SecretKeySpec("CHANGEME".getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        byteMi = cipher.doFinal((code).getBytes());
        strMi = Base64.encodeToString(byteMi, Base64.NO_PADDING);
        return strMi;
    }

}
