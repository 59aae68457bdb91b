/*
 * Each encrypt call builds a new Cipher from the stored key bytes, so an instance keeps no cipher
 * state between calls.
 */
package com.meldetra.huinongbao.token;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加密（CBC，PKCS5 填充，向量取密钥的前 8 字节），结果为 Base64 文本。
 */
public class DESHelper {

	private final byte[] key;

	public DESHelper(String key) {
		// The key must give at least 8 bytes: DESKeySpec uses the first 8 and throws
		// InvalidKeyException for fewer, and the IV reads the same 8 bytes.
		this.key = key.getBytes();
	}

	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
				new IvParameterSpec(key, 0, 8));
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
