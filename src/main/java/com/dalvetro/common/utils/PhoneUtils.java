package com.dalvetro.common.utils;

/**
 * Phone number, id card and file name checks.
 */
public class PhoneUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isMobileNumber(String s) { return StringUtils.isMobileNumber(s); }

    public static boolean isMobile(String s) { return isMobileNumber(s); }

    public static boolean isValidPhoneNumber(String s) { return isMobileNumber(s); }

    /** 18-character id card with a valid check digit, or a 15-digit old-style number. */
    public static boolean isValidIdCard(String id) {
        if (id == null) return false;
        id = id.trim().toUpperCase();
        if (id.matches("^\\d{15}$")) return true;
        if (!id.matches("^\\d{17}[\\dX]$")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        return ID_CHECK[sum % 11] == id.charAt(17);
    }

    public static boolean isIdCardNo(String id) { return isValidIdCard(id); }

    public static boolean isIdCard(String id) { return isValidIdCard(id); }

    public static boolean checkIdCard(String id) { return isValidIdCard(id); }

    public static boolean isIdCardNumber(String id) { return isValidIdCard(id); }

    /** Extension of the last path segment without the dot, query removed: "a/b.jpg?x=1" → "jpg". */
    public static String getFileExtension(String url) {
        if (url == null) return "";
        int q = url.indexOf('?');
        if (q >= 0) url = url.substring(0, q);
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        return dot > slash ? url.substring(dot + 1) : "";
    }
}
