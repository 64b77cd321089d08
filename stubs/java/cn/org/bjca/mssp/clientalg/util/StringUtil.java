// Stand-in for the signing SDK's string helper (vendor library not served).
package cn.org.bjca.mssp.clientalg.util;

public final class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
