/*
 * Parses numeric strings leniently: parseInt tries an integer first and falls back to
 * parseDecimal, truncating toward zero, so "12.9" gives 12; parseDecimal returns 0 for empty or
 * unparseable text. toInt, parseNumber, parseFloat and parse only forward to these.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字解析：服务器返回的数字字符串转成数值，空串或格式不对时为 0
 */
public class NumberUtil {

    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // Out-of-range integers also land here: "3000000000" parses as a double and the cast
            // clamps it to Integer.MAX_VALUE.
            return (int) parseDecimal(value);
        }
    }

    public static int toInt(String value) {
        return parseInt(value);
    }

    public static int parseNumber(String value) {
        return parseInt(value);
    }

    public static double parseDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String value) {
        return (float) parseDecimal(value);
    }

    public static float parse(String value) {
        return parseFloat(value);
    }

    /**
     * 保留一位小数（四舍五入），如 66.666 -> 66.7
     */
    public static float round(float value) {
        // Going through Float.toString rounds the printed decimal, not the binary value: 2.35f is
        // stored just below 2.35 but becomes 2.4 here rather than 2.3.
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }
}
