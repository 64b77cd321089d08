/*
 * Formats phone-number input in an EditText as "123 4567 8901" and reads it back with the spaces
 * removed, so the field shows grouped digits while callers get the plain number.
 */
package com.norvania.shianxia.utils;

import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框手机号码自动添加空格
 */
public class PhoneFormat {
    /**
     * 设置123 4567 8901格式加空格
     */
    public static void onTextChanged344(EditText et, String s) {
        //s为文本框输入的内容
        if (et == null || s == null || s.length() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Only digits are kept and collection stops at 11 of them, so any extra digits and all
        // other characters are dropped.
        for (int i = 0; i < s.length() && sb.length() < 11; i++) {
            String regEx = "^[0-9]*$"; // 数字正则表达式
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(String.valueOf(s.charAt(i)));
            if (s.charAt(i) != ' '
                    && m.matches()) {
                sb.append(s.charAt(i));
            }
        }
        // Spaces go in at 3 and then at 8, the second counting the first: "12345678901" becomes
        // "123 45678901", then "123 4567 8901"; "1234" becomes "123 4".
        if (sb.length() > 3) {
            sb.insert(3, ' ');
        }

        if (sb.length() > 8) {
            sb.insert(8, ' ');
        }
        // Text already in this form is left untouched, so calling again on the method's own output
        // changes nothing.
        if (!sb.toString().equals(s)) {
            et.setText(sb.toString());
            et.setSelection(sb.length());
        }
    }


    /**
     * 获得清除了空格后的手机号
     */
    public static String getPhoneNumber(EditText et) {
        if (et == null || et.getText() == null) {
            return "";
        }
        // Only spaces are removed, so any other characters typed into the field stay in the
        // result.
        String s = et.getText().toString();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }
}
