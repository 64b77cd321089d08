// Stand-in for the signing SDK's encoding helpers (vendor library not served): Base64 and big-integer byte forms.
package cn.org.bjca.mssp.clientalg.util;

import java.math.BigInteger;

import org.bouncycastle.util.encoders.Base64;

public final class EncodeUtil {

    public static byte[] base64Decode(String data) {
        return data == null ? null : Base64.decode(data);
    }

    public static String base64Encode(byte[] data) {
        return data == null ? null : Base64.toBase64String(data);
    }

    public static BigInteger byteArray2BigInteger(byte[] data) {
        return new BigInteger(1, data);
    }

    /** Unsigned big-endian bytes, without a leading sign byte. */
    public static byte[] bigInteger2ByteArray(BigInteger value) {
        byte[] b = value.toByteArray();
        if (b.length > 1 && b[0] == 0) {
            byte[] t = new byte[b.length - 1];
            System.arraycopy(b, 1, t, 0, t.length);
            return t;
        }
        return b;
    }

    /** Unsigned big-endian bytes, left-padded with zeros to length. */
    public static byte[] bigInteger2ByteArray(BigInteger value, int length) {
        byte[] b = bigInteger2ByteArray(value);
        if (b.length >= length) {
            return b;
        }
        byte[] t = new byte[length];
        System.arraycopy(b, 0, t, length - b.length, b.length);
        return t;
    }
}
