/*
 * Manages the app's private storage. Static helpers empty the databases, files, cache,
 * shared-preference and external cache directories. The shared instance stores Java-serialized
 * objects in the internal files directory and treats them as stale after one hour. Objects are
 * written through writeSerializable and read through readSerializable. isExpired and clearExpired
 * compare a file's last-modified time against the same one-hour limit.
 */
package com.meldetra.huinongbao.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class FileCache {

	/**
	 * One hour (3,600,000 ms), used by isExpired and as the age cutoff in clearExpired.
	 */
	private static final int EXPIRE_TIME_MILLIS = 3600000;

	private FileCache() {

	}

	private static FileCache instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static FileCache getInstance() {
		if (instance == null) {
			instance = new FileCache();
		}
		return instance;
	}

	public static void clearDatabases(Context context) {
		File dataDir = new File("/data/data/" + context.getPackageName()
				+ "/databases");
		deleteChildren(dataDir);
	}

	public static boolean fileExists(Context context, String filename) {
		return context.getFileStreamPath(filename).exists();
	}

	public static void clearFiles(Context context) {
		deleteChildren(context.getFilesDir());
	}

	public static void clearCache(Context context) {
		deleteChildren(context.getCacheDir());
	}

	public static void clearSharedPrefs(Context context) {
		File dataDir = new File("/data/data/" + context.getPackageName()
				+ "/shared_prefs");
		deleteChildren(dataDir);
	}


	/**
	 * Deletes the entries of the files directory except the five names below; as with
	 * deleteChildren, a non-empty subdirectory stays because File.delete cannot remove it.
	 */
	public static void clearUserFiles(Context context) {
		if (context.getFilesDir() != null && context.getFilesDir().exists()
				&& context.getFilesDir().isDirectory()) {
			for (File file : context.getFilesDir().listFiles()) {
				// these entries are kept
				if (file.getName().equals("appversion")
						|| file.getName().equals("location")
						|| file.getName().equals("uuid")
						|| file.getName().equals("areadbfiledir")
						|| file.getName().equals("categorydbfiledir")) {

					continue;
				}
				file.delete();
			}
		}
	}



	/**
	 * Returns null when the file is missing, cannot be read or holds null. A stored object whose
	 * class no longer matches (InvalidClassException) has its file deleted, so later reads do not
	 * fail on it again.
	 */
	public Serializable readSerializable(Context context, String fileName) {
		if (!fileExists(context, fileName)) {
			return null;
		}
		ObjectInputStream input = null;
		FileInputStream fileinput = null;
		Serializable serial = null;
		try {
			fileinput = context.openFileInput(fileName);
			input = new ObjectInputStream(fileinput);
			serial = (Serializable) input.readObject();
		} catch (FileNotFoundException e) {

		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof InvalidClassException) {
				context.getFileStreamPath(fileName).delete();
			}
		} finally {
			// Either stream may still be null if opening failed; the empty catches absorb that and
			// any close error.
			try {
				input.close();
			} catch (Exception e1) {
			}
			try {
				fileinput.close();
			} catch (Exception e) {
			}
		}
		return serial;
	}



	public static void deleteDatabase(Context context, String name) {
		context.deleteDatabase(name);
	}

	@SuppressLint("NewApi")
	public  static void clearExternalCache(Context context){
		// The external cache directory is only touched when external storage is mounted, and
		// deleteChildren ignores a null directory.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteChildren(context.getExternalCacheDir());
		}
	}


	/**
	 * Returns false for a null object or for any write error; openFileOutput in MODE_PRIVATE
	 * replaces an existing file of the same name.
	 */
	public boolean writeSerializable(Serializable object, String fileName,
									 Context context) {
		if (object == null)
			return false;
		ObjectOutputStream output = null;
		FileOutputStream file = null;
		try {
			file = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			output = new ObjectOutputStream(file);
			output.writeObject(object);
			output.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				output.close();
			} catch (Exception e) {
			}
			try {
				file.close();
			} catch (Exception e) {
			}

		}
	}

	/**
	 * A missing file counts as expired. For example, a file modified two hours ago gives 7,200,000
	 * > 3,600,000, so the result is true, while one modified 30 minutes ago gives false.
	 */
	public boolean isExpired(Context context, String fileName) {
		File file = context.getFileStreamPath(fileName);
		if (file.exists()
				&& System.currentTimeMillis() - file.lastModified() > EXPIRE_TIME_MILLIS) {
			return true;
		}
		if (!file.exists()) {
			return true;
		}
		return false;
	}

	public void clearWebViewDatabases(Context context) {
		context.deleteDatabase("webview.db");
		context.deleteDatabase("webviewCache.db");
	}

	/**
	 * @return Deleted count
	 */
	private int deleteFilesOlderThan(File dir, long time) {
		int deleted = 0;
		if (dir != null && dir.isDirectory()) {
			try {
				for (File file : dir.listFiles()) {
					// Children are handled first, so a subdirectory emptied here can then pass the
					// delete below if its own time is also older than the cutoff.
					if (file.isDirectory()) {
						deleted += deleteFilesOlderThan(file, time);
					}
					if (file.lastModified() < time && file.delete()) {
						deleted++;
					}
				}

			} catch (Exception e) {
				// An exception ends the scan of this directory, and the count reached so far is
				// still returned.
				e.printStackTrace();
			}
		}
		return deleted;
	}

	/**
	 * deletes files in the files and cache directories that were last
	 * modified more than EXPIRE_TIME_MILLIS ago
	 *
	 * @param context
	 */
	public void clearExpired(Context context) {
		// The cutoff is now minus one hour, so any entry last modified more than an hour ago is
		// removed; the returned counts are ignored.
		deleteFilesOlderThan(context.getFilesDir(), System.currentTimeMillis() - EXPIRE_TIME_MILLIS);
		deleteFilesOlderThan(context.getCacheDir(), System.currentTimeMillis() - EXPIRE_TIME_MILLIS);

	}

	public static void clearDirectory(String path) {
		File dir = new File(path);
		deleteChildren(dir);
	}

	/**
	 * Removes only direct children, and a non-empty subdirectory stays since File.delete cannot
	 * remove it. Null, missing or non-directory paths are ignored.
	 */
	private static void deleteChildren(File dir) {
		if (dir != null && dir.exists() && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				file.delete();
			}
		}
	}
}
