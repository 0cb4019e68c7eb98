/*
 * Formats a mobile number for display by removing spaces and regrouping it.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 手机号显示格式：11 位号码分成 3-4-4，例如 "138 0013 8000"；其他号码原样返回。
 */
public class PhoneFormatter {

    public static String format(String phone) {
        // Null and empty input come back unchanged.
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        // Spaces are removed first, so "138 00138000" becomes 11 digits and is regrouped to "138
        // 0013 8000". Any other length is returned exactly as given, spaces included.
        String digits = phone.replace(" ", "");
        if (digits.length() != 11) {
            return phone;
        }
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }
}
