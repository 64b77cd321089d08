/*
 * Checks user text against regular expressions; the first check accepts only ASCII letters, digits
 * and ideographs from U+4E00 to U+9FA5, and needs at least one character.
 */
package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式工具类
 */
public class RegexUtils {

    /**
     * 数字字母汉字
     */
    public static boolean isAlphanumeric(String str) {
        String regex = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
        Pattern p = Pattern.compile(regex);
        return Pattern.matches(regex, str);
    }

    /**
     * 整数两位小数
     */
    public static boolean isValidPrice(String str){
        // Accepts a whole number without leading zeros, optionally followed by a dot and up to two
        // digits; e.g. "0.5" and "12." match, while "01" and ".5" do not.
        Pattern pt = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
        Matcher mc = pt.matcher(str);

        return mc.matches();
    }


    /**
     * 判断字符串是不是数字开头
     */
    public static boolean startsWithDigit(String strTxt){
        Pattern pt = Pattern.compile("[0-9]*");
        // Only the first character is tested, and an empty string makes charAt(0) throw
        // StringIndexOutOfBoundsException.
        Matcher isNum = pt.matcher(strTxt.charAt(0)+"");
        return isNum.matches();
    }
}
