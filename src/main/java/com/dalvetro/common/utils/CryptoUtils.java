package com.dalvetro.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Body encryption for "Param-Encryption" requests.
 */
public class CryptoUtils {

    public static class AesUtils {

        /** AES (ECB, PKCS5 padding) of the UTF-8 text with the key's UTF-8 bytes (16 for AES-128). */
        public static byte[] encrypt(String key, String plainText) throws Exception {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static class Base64Utils {

        /** Base64 text with android.util.Base64 flags. */
        public static String encode(byte[] data, int flags) {
            return Base64.encodeToString(data, flags);
        }
    }
}
