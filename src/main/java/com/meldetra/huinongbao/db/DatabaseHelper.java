/*
 * Opens the OrmLite SQLite database named by Constants and keeps a single table for DingZhiInfo.
 * onCreate creates the table if it is missing. onUpgrade drops the table, which discards its
 * stored rows, then calls onCreate, so every version change leaves an empty table. SQL failures
 * are rethrown as IllegalStateException.
 */
package com.meldetra.huinongbao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.meldetra.huinongbao.bean.DingZhiInfo;
import com.meldetra.huinongbao.common.Constants;

import java.sql.SQLException;

/**
 * 本地数据库（OrmLite）：定制的行情 DingZhiInfo。
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, Constants.DATABASE_NAME, null, Constants.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTableIfNotExists(connectionSource, DingZhiInfo.class);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// The true argument makes OrmLite ignore errors on the drop, for example when the
			// table does not exist.
			TableUtils.dropTable(connectionSource, DingZhiInfo.class, true);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		onCreate(database, connectionSource);
	}
}
