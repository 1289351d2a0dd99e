package com.qq.e.o.minigame.util;

import java.util.regex.Pattern;

/**
 * Checks a mainland mobile number: 11 digits, starting with 1 and then 3 to 9.
 */
public class PhoneValidator {
    /**
     * matches() needs the whole string to fit, so no anchors are needed. For example, 13912345678
     * passes and 12912345678 fails.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
