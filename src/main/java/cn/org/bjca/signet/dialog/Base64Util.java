package cn.org.bjca.signet.dialog;

import android.util.Base64;

/**
 * Base64 与字符串检查工具
 */
public final class Base64Util {

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        if (data == null) {
            return new byte[0];
        }
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 用户唯一标识为空时无效
     */
    public static boolean isInvalidId(String id) {
        return isEmpty(id);
    }

    /**
     * 姓名：2到15个汉字，可含间隔号
     */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5·]{2,15}");
    }
}
