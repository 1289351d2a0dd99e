package com.qq.e.o.minigame.helper;

/**
 * Masks the middle four digits of an 11-digit phone number, e.g. 138****8000; other text stays.
 */
public class PhoneUtil {

    public static String formatPhone(String phone) {
        // Only the length is checked, not the digits, so any 11 characters get masked.
        if (phone == null || phone.length() != 11)
            return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
