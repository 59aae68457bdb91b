/*
 * Encodes bytes as two hex digits each, high half first.
 */
package com.dalvetro.common.utils;

/**
 * Lower-case hex text of bytes.
 */
public class HexUtil {

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF drops sign extension, so byte -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
