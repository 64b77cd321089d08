/*
 * Formats phone input as space-separated groups of 3, 4 and 4 digits, and strips the spaces out
 * again. applyPhoneFormat keeps up to 11 digits, inserts the spaces, and rewrites the EditText
 * only when the result differs from the input. A second pass over already formatted text therefore
 * changes nothing. getPhoneDigits removes the spaces to give back the raw value.
 */
package app.util2;

import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberFormatter {

    public static void applyPhoneFormat(EditText etPhone, String phone) {
        if (etPhone == null) {
            return;
        }

        if (phone == null || phone.length() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        String p;
        for (int i = 0; i < phone.length(); i++) {
            // The cap counts digits only, so any input past the eleventh digit is dropped.
            if (sb.length() >= 11) {
                break;
            }
            Pattern phonePattern = Pattern.compile("^[0-9]*$");
            Matcher phoneMatcher = phonePattern.matcher(String.valueOf(phone.charAt(i)));
            // keep digits only
            if (phone.charAt(i) == ' ' || !phoneMatcher.matches()) {
                continue;
            }
            sb.append(phone.charAt(i));
        }
        if (sb.length() > 3) {
            // For example, "13812345678" becomes "138 12345678" at this step.
            sb.insert(3, ' ');
        }
        if (sb.length() > 8) {
            // Index 8 falls after 3 digits, a space and 4 more digits, giving "138 1234 5678". A
            // 7-digit input like "1381234" becomes "138 1234" and gets no second space.
            sb.insert(8, ' ');
        }
        p = sb.toString();
        if (!p.equals(phone)) {
            etPhone.setText(p);
            // Puts the cursor after the last character of the rewritten text.
            etPhone.setSelection(p.length());
        }
    }

    public static String getPhoneDigits(EditText etPhone) {
        // Only spaces are removed, so any other character in the field stays in the result.
        if (etPhone == null || etPhone.getText() == null) {
            return "";
        }

        String input = etPhone.getText().toString();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) != ' ') {
                sb.append(input.charAt(i));
            }
        }

        return sb.toString();
    }
}
