/*
 * Static checks on input strings. The first tests an 18-character identity number whose last
 * character must match a weighted checksum of its first 17 digits. The others are a non-null,
 * non-empty test and a six-digit postcode test.
 */
package cn.org.bjca.signet.dialog;

import java.util.regex.Pattern;

public final class IdCardUtils {

    public static boolean isValidIdCard(String id) {
        // Lower-case x is upper-cased before anything else, so a trailing "x" is compared as "X"
        // at the end.
        String bytes = id.replace("x", "X");
        if (Pattern
                .compile(
                        "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}(\\d|X|x)$")
                .matcher(bytes).matches()) {
            // The pattern admits exactly 18 characters whose first 17 are digits, so every
            // parseInt below succeeds. Each digit is multiplied by the weight at its position, and
            // the sum mod 11 picks the expected last character from yArr. Example: a weighted sum
            // of 150 gives 150 % 11 = 7 and yArr[7] = 5, so the number must end in "5".
            int[] xArr = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10,
                    5, 8, 4, 2, 1};
            int[] yArr = new int[]{1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2};
            int[] bArr = new int[18];
            String idCard17 = bytes.length() == 18 ? bytes.substring(0, 17)
                    : bytes;
            int sum = 0;
            int mod;
            if (idCard17.length() == 17) {
                int i;
                for (i = 0; i < 17; i++) {
                    String k = idCard17.substring(i, i + 1);
                    bArr[i] = Integer.parseInt(k);
                }

                for (i = 0; i < 17; ++i) {
                    sum += xArr[i] * bArr[i];
                }

                mod = sum % 11;
            } else {
                mod = 0;
            }

            // a remainder of 2 stands for the check character X
            String lastCheckCode = mod == 2 ? "X" : String.valueOf(yArr[mod]);
            if (bytes.endsWith(lastCheckCode)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isValid(String value) {
        return value != null && value.length() > 0;
    }

    public static boolean isPostcode(String postcode) {
        String postcodeRegex = "^[0-9]{6}$";
        // Length is checked before the regex, and both demand exactly six ASCII digits: "100080"
        // passes and "10008" fails.
        if (postcode.length() == 6) {
            return postcode.matches(postcodeRegex);
        }
        return false;
    }
}
