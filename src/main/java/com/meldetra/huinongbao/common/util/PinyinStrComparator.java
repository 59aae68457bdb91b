/*
 * Orders strings so "@" sorts before every other string and "#" after, comparing the rest with
 * String.compareTo.
 */
package com.meldetra.huinongbao.common.util;

import java.util.Comparator;

public class PinyinStrComparator implements Comparator<String> {
	public int compare(String o1, String o2) {
		if (o1.equals(o2)) {
			return 0;
		} else if (o1.equals("@") || o2.equals("#")) {
			return -1;
		} else if (o1.equals("#") || o2.equals("@")) {
			return 1;
		} else {
			return o1.compareTo(o2);
		}
	}

}
