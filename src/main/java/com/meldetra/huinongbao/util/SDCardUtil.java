/*
 * Reports whether external storage is in the MEDIA_MOUNTED state.
 */
package com.meldetra.huinongbao.util;

import android.os.Environment;

/**
 * SD 卡状态。
 */
public class SDCardUtil {

	/** 外部存储已挂载且可写。 */
	public static boolean isSdcardReady() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
