/*
 * Hashes the UTF-8 bytes of the text with SHA-256 and writes the 32-byte result as 64 lower-case
 * hex characters, two per byte with any leading zero kept, so the byte 0x0a becomes "0a".
 */
package com.dalvetro.common.utils.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signature: lower-case hex SHA-256 of the signed text.
 */
public class SignDigest {

    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
