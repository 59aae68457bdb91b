/*
 * Computes MD5 digests of strings, byte arrays, files and streams, returning raw bytes or hex
 * text. fileMd5 and md5(InputStream) catch failures and return null or an empty string.
 * md5(String) and md5(byte[]) rethrow them as RuntimeException, and md5Bytes declares the checked
 * exception.
 */
package com.dalvetro.common.utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	
	public static byte[] md5Bytes(String src) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		// Encodes with the platform default charset, so for non-ASCII text the digest can differ
		// from md5(String), which uses UTF-8.
		return digest.digest(src.getBytes());
	}

	public static String fileMd5(String filePath) {
        String result = null;
        BufferedInputStream bufferedInputStream = null;
        int size = 4096;
        byte[] bytes = new byte[size];
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            bufferedInputStream = new BufferedInputStream(new FileInputStream(filePath));
            int len = 0;
            // Returns null if the file cannot be opened or read.
            while((len=bufferedInputStream.read(bytes))>0) {
            	messageDigest.update(bytes,0,len);
			}
            bufferedInputStream.close();
            result = HexUtil.toHexString(messageDigest.digest());
        } catch (Exception e) {
           e.printStackTrace();
        }finally{
        	try {
        		if(bufferedInputStream !=null){
        			bufferedInputStream.close();
        		}
			} catch (Exception e2) {
			   e2.printStackTrace();
			}
        }
        return result;
    }

    public static String md5(String string) {
        // Null, empty or whitespace-only input returns null. Other text is hashed as given,
        // without trimming.
        if (string == null || string.trim().length()<1) {
            return null;
        }
        try {
            return md5(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String md5(byte[] bytes) {
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            byte[] result = m.digest(bytes);
            return HexUtil.toHexString(result);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

	public static String md5(InputStream inputStream) {
		StringBuffer md5 = new StringBuffer();
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[1024];
			int len;
			while ((len = inputStream.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			byte[] hash = digest.digest();
			for (int i = 0; i < hash.length; i++) {
				// Adding 0x100 forces three hex digits, so substring(1) keeps two including any
				// leading zero: byte 0x0a gives 266, then "10a", then "0a".
				md5.append(Integer.toString((hash[i] & 0xff) + 0x100, 16)
						.substring(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The caller's stream is closed here, even on success.
			IOUtils.closeQuietly(inputStream);
		}
		return md5.toString();
	}
}
