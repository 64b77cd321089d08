/*
 * Encodes a byte array as lower-case hex, two characters per byte; null input gives null.
 */
package app.util;

public class HexUtils {

    /**
     * 字节转成十六进制字符串
     *
     * @param buf 待转换数组
     * @return 十六进制字符串
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return null;
        StringBuilder result = new StringBuilder(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            // Masking after the shift removes sign extension; e.g. byte -1 gives 0x0f for both
            // halves and becomes "ff".
            result.append("0123456789abcdef".charAt((buf[i] >> 4) & 0x0f))
                    .append("0123456789abcdef".charAt(buf[i] & 0x0f));
        }
        return result.toString();
    }
}
