// Stand-in for the signing SDK's byte-array helper (vendor library not served).
package cn.org.bjca.mssp.clientalg.util;

import java.math.BigInteger;

public final class ByteArrayUtil {

    /** True when both arrays hold the same unsigned big-endian value (leading zero bytes aside). */
    public static boolean equalValue(byte[] a, byte[] b) {
        return new BigInteger(1, a).equals(new BigInteger(1, b));
    }
}
