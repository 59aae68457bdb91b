/*
 * Returns the area database. On first use it copies assets/area.db into the app's database path. A
 * failed copy deletes the partial file so the next call retries. The CREATE TABLE IF NOT EXISTS
 * statements leave copied tables untouched and give an empty database the three tables.
 */
package com.meldetra.huinongbao.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 省市县数据库（表 ddc_province、ddc_city、ddc_county）。首次打开时从 assets/area.db 复制；
 * 没有该文件时建空表。
 */
public class DBManager {

	public static final String DB_NAME = "area.db";

	private final Context context;

	public DBManager(Context context) {
		this.context = context;
	}

	public SQLiteDatabase openDatabase() {
		File file = context.getDatabasePath(DB_NAME);
		if (!file.exists()) {
			// The databases directory may not exist yet on a fresh install.
			file.getParentFile().mkdirs();
			try (InputStream in = context.getAssets().open(DB_NAME);
				 OutputStream os = new FileOutputStream(file)) {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					os.write(buf, 0, n);
				}
				in.close();
				os.close();
			} catch (Exception e) {
				// Removing a partial copy keeps it from passing as complete on the next open;
				// openOrCreateDatabase below then creates an empty file.
				file.delete();
			}
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS ddc_province (PROVINCE_ID TEXT, PROVINCE_NAME TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS ddc_city (CITY_ID TEXT, CITY_NAME TEXT, PROVINCE_ID TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS ddc_county (COUNTY_ID TEXT, COUNTY_NAME TEXT, CITY_ID TEXT,"
				+ " CITY_NAME TEXT, PROVINCE_ID TEXT, PROVINCE_NAME TEXT)");
		return db;
	}
}
