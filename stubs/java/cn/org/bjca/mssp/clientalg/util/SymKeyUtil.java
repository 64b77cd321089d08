// Stand-in for the signing SDK's symmetric helpers (vendor library not served): random keys, PIN digest, OTP-style stream cipher.
package cn.org.bjca.mssp.clientalg.util;

import java.security.SecureRandom;

public final class SymKeyUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] GenRandomKey(int length) {
        byte[] key = new byte[length];
        RANDOM.nextBytes(key);
        return key;
    }

    /** The PIN as the server receives it: Base64 of its SM3 digest, never the PIN itself. */
    public static String encPin(String pin) throws Exception {
        return EncodeUtil.base64Encode(CipherUtil.hash("SM3", pin.getBytes("UTF-8")));
    }

    /** XOR with an SM3 counter keystream of the key; the same call decrypts. */
    public static byte[] encryptByOTP(byte[] key, byte[] data) throws Exception {
        byte[] out = new byte[data.length];
        byte[] block = null;
        for (int i = 0; i < data.length; i++) {
            if (i % 32 == 0) {
                byte[] in = new byte[key.length + 4];
                System.arraycopy(key, 0, in, 0, key.length);
                int counter = i / 32;
                in[key.length] = (byte) (counter >>> 24);
                in[key.length + 1] = (byte) (counter >>> 16);
                in[key.length + 2] = (byte) (counter >>> 8);
                in[key.length + 3] = (byte) counter;
                block = CipherUtil.hash("SM3", in);
            }
            out[i] = (byte) (data[i] ^ block[i % 32]);
        }
        return out;
    }
}
