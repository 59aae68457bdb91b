/*
 * Filters log calls by a numeric level before passing them to android.util.Log, and appends
 * exception traces to a file on external storage when debugEnabled is set. Each tagged method
 * skips null tags or messages and asks isLoggable, which compares against the level resolved by
 * getLevel. getLevel defaults to ERROR and lets a one-byte file on external storage lower it. The
 * result is cached in the shared static field, so later edits to that file are not seen.
 */
package com.dalvetro.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * @说明 日志管理类。<br />
 *     可以设置日志等级，不符合的日志将直接忽略不输出。<br />
 *     提供logThrowable记录程序内异常
 * 
 */
public class Logger {
	/**
	 * Marks the level as not yet resolved; getLevel replaces this value on first use.
	 */
	private static final int LEVEL_UNSET   = 6;
	private static final int LEVEL_ERROR   = 5;
	private static final int LEVEL_WARN    = 4;
	private static final int LEVEL_INFO    = 3;
	private static final int LEVEL_DEBUG   = 2;
	private static final int LEVEL_VERBOSE = 1;
	
	private static int level = LEVEL_UNSET;
	
	private static boolean debugEnabled;
	
	static {
		// Runs at class load; if debugEnabled is true then, every message passes.
		if (debugEnabled) {
			level = LEVEL_VERBOSE;
		}
	}
	
	private static final String TAG = "HNMOBILE";
	
	private Logger() { }

	public static void debug(String msg) {
		debug(TAG, msg);
	}
	
	public static void error(String msg) {
		error(TAG, msg);
	}
	
	public static void info(String msg) {
		info(TAG, msg);
	}
	
	public static void verbose(String msg) {
		verbose(TAG, msg);
	}
	
	public static void warn(String msg) {
		warn(TAG, msg);
	}
	
	public static void debug(String TAG, String msg) {
		if (null != TAG && null != msg &&
				isLoggable(LEVEL_DEBUG)) 
			android.util.Log.d(TAG, msg);
	}
	
	
	public static void error(String TAG, String msg) {
		if (null != TAG && null != msg
				&& isLoggable(LEVEL_ERROR)) 
			android.util.Log.e(TAG, msg);
	}

	
	public static void info(String TAG, String msg) {
		if (null != TAG && null != msg &&
				isLoggable(LEVEL_INFO)) 
			android.util.Log.i(TAG, msg);
	}

	public static void verbose(String TAG, String msg) {
		if (null != TAG && null != msg
				&& isLoggable(LEVEL_VERBOSE)) 
			android.util.Log.v(TAG, msg);
	}
	
	public static void warn(String TAG, String msg) {
		if (null != TAG && null != msg &&
				isLoggable(LEVEL_WARN)) 
			android.util.Log.w(TAG, msg);
	}
	
	private static boolean isLoggable(int level) {
		// A message passes when its level is at or above the current one. With ERROR (5) only
		// error passes; with INFO (3), info, warn and error pass.
		return getLevel() <= level;
	}
	
	private static int getLevel() {
		if (level != LEVEL_UNSET) {
			return level;
		}
		level = LEVEL_ERROR;
		
		if (StorageUtils.isSdCardMounted()) {
			File logLevelFile = new File(StorageUtils.getExternalStorageRoot()
					+ "/HNLogLevel.dat");
			// The file must hold exactly one byte, a digit from 1 to 5. Any other digit keeps
			// ERROR, and a non-digit byte makes parseInt throw, which also keeps ERROR.
			if (logLevelFile.exists() && logLevelFile.length() == 1) {
				byte[] buf = new byte[1];
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(logLevelFile);
					if (fis.read(buf) != -1) {
						int userLevel = Integer.parseInt(new String(buf));
						System.out.println("getLevel lvl = " + userLevel);
						if (userLevel >= LEVEL_VERBOSE && 
								userLevel <= LEVEL_ERROR) {
							level = userLevel;
						}
					}
				} catch (Exception e) {
					// 读取失败时保持默认等级
				} finally {
					if (null != fis) {
						try {
							fis.close();
						} catch (IOException e) {
							logThrowable(e);
						}
					}
				}
			}
		}
		System.out.println("getLevel mLevel = " + level);
		return level;
	}
	
	/**
	 * 记录异常
	 */
	public synchronized static void logThrowable(Throwable e) {
		// Synchronized so that concurrent calls do not interleave their appended traces. The trace
		// goes to the append-mode file only when debugEnabled is true and storage is mounted.
		PrintStream bw = null;
			
		if (null != e) {
			try {
				e.printStackTrace();
				
				if (debugEnabled && StorageUtils.isSdCardMounted()) {
					File file = new File(StorageUtils.getExternalStorageRoot()
							+ "/HNException.txt");
					if (!file.exists()) {
						file.createNewFile();
					}
					bw = new PrintStream(new FileOutputStream(file, true));
					e.printStackTrace(bw);
					bw.flush();
				}
			} catch (Exception e1) {
			} finally {
				try {
					if (null != bw)
						bw.close();
					
				} catch (Exception e2) { }
			}
		}
	}

	public static void log(String TAG, String msg) {
		debug(TAG, msg);
	}

	public static void logInfo(String msg) {
		info(msg);
	}

	public static void logInfo(String TAG, String msg) {
		info(TAG, msg);
	}

	public static void logError(String msg) {
		error(msg);
	}

	public static void d(String msg) {
		debug(msg);
	}

	public static void d(String TAG, String msg) {
		debug(TAG, msg);
	}
}
