/*
 * Holds a null-or-empty string check and the shared list of image extensions.
 */
package com.meldetra.huinongbao.util;

import java.util.Arrays;
import java.util.List;

/**
 * 通用工具。
 */
public class Util {

	private static final List<String> IMAGE_EXTENS = Arrays.asList("JPG", "JPEG", "PNG", "GIF", "BMP");

	/** null 或空串。 */
	public static boolean isEmpty(String str) {
		// Whitespace counts as content, so " " is not empty.
		return str == null || str.length() == 0;
	}

	/** 可选的图片文件扩展名（大写）。 */
	public static List<String> getExtens() {
		// Arrays.asList gives a fixed-size list shared by all callers; add or remove throws
		// UnsupportedOperationException.
		return IMAGE_EXTENS;
	}
}
