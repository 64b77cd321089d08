package app.util;

/**
 * 查报告的密文: DES 加密后 Base64 编码 (DesEncryptor)
 */
public class CipherUtil {

    public static String encrypt(String text) {
        try {
            return DesEncryptor.encrypt(text);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }
}
