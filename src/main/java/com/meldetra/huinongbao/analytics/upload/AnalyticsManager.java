/*
 * Keeps analytics logs in a local SQLite database and uploads them in batches. addLog stores each
 * entry as a type plus JSON text, with crash entries in a separate table. uploadLogs reads the
 * whole main table, groups the contents by type into one JSON object and posts it. Only on success
 * does it delete rows up to the highest id it read. The uploading flag keeps one request in flight
 * at a time. Rows added during that request get higher ids, so the delete leaves them in place.
 */
package com.meldetra.huinongbao.analytics.upload;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.thirdparty.analytics.model.http.AnalyticsApiService;
import com.meldetra.huinongbao.analytics.core.AnalyticsConstants;
import com.meldetra.huinongbao.analytics.core.AnalyticsUtils;
import com.meldetra.huinongbao.module.analytics.AnalyticsExecutors;
import com.meldetra.huinongbao.module.analytics.AnalyticsEnv;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计模块管理类
 * 
 */
public class AnalyticsManager {
	private LogDatabaseHelper dbHelper;
	private final String logTableName = "log_table";
	private final String crashTableName = "crash_table";

	/**
	 * maxId holds the highest row id in the batch, or 0 when empty, and sets the limit of the
	 * delete after upload.
	 */
	public static class LogBatch extends ArrayList<LogEntry> {
		public int maxId = 0;
	}

	/**
	 * One table row: auto-increment id, log type and its JSON text.
	 */
	public class LogEntry {
		public int id;
		public String type;
		public String content;
	}

	private AnalyticsApiService apiService;

	/**
	 * Groups entries by type into arrays under one object. Two page logs and one event log give
	 * {"page":[..,..],"event":[..]}. Returns null for an empty batch, for invalid JSON content, or
	 * for a null batch, since its size() call throws inside the try. A null result makes
	 * uploadLogs skip the upload.
	 */
	private String buildPayload(LogBatch logs) {
		try {
			if (logs.size() <= 0)
				return null;

			JSONObject jso = new JSONObject();
			HashMap<String, JSONArray> jsonArrayHashMap = new HashMap<String, JSONArray>();
			for (LogEntry log : logs) {
				JSONObject tmpJso = new JSONObject(log.content);
				JSONArray tmpArray = jsonArrayHashMap.get(log.type);
				if (tmpArray == null) {
					tmpArray = new JSONArray();
					jsonArrayHashMap.put(log.type, tmpArray);
				}
				tmpArray.put(tmpJso);
			}

			Set<Map.Entry<String, JSONArray>> jsonArrayEntries = jsonArrayHashMap
					.entrySet();
			for (Map.Entry<String, JSONArray> entry : jsonArrayEntries) {
				String type = entry.getKey();
				JSONArray array = entry.getValue();
				if (array.length() > 0) {
					jso.put(type, array);
				}
			}

			return jso.toString();
		} catch (Exception e) {
			Logger.logThrowable(e);
			return null;
		}
	}

	/**
	 * Posts the given content on the request thread pool; it does not touch the database or the
	 * uploading flag.
	 */
	public void postPayload(String content, BaseHttpObserver observer) {
		apiService.writeLog(content)
				.subscribeOn(
						Schedulers.from(RequestManager.getInstance()
								.getRequestThreadPool()))
						.subscribe(observer);
	}

	/**
	 * Set to true when a request starts and cleared by either callback, so uploadLogs calls in
	 * between return at once.
	 */
	private boolean uploading = false;
	private static AnalyticsManager mAnalyticsManager;

	/**
	 * Builds the instance on first call; the constructor needs AnalyticsEnv to hold a context by
	 * then.
	 */
	public static AnalyticsManager getInstance() {
		if (mAnalyticsManager == null) {
			synchronized (RequestManager.class) {
				if (mAnalyticsManager == null) {
					mAnalyticsManager = new AnalyticsManager();
				}
			}
		}
		return mAnalyticsManager;
	}

	public synchronized void uploadLogs(Context context) {
		// In interval mode, shouldSend also records the send time, so this check must come before
		// the query.
		if (!AnalyticsUtils.shouldSend(context) || uploading) {
			return;
		}

		LogBatch batch = dbHelper.queryLogs(logTableName);
		String payload = buildPayload(batch);
		if (StringUtils.isEmpty(payload)) {
			return;
		}

		uploading = true;
		// Captured before the request so the success callback deletes only rows that were in this
		// payload.
		final int maxId = batch.maxId;
		apiService
				.writeLog(payload)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.from(AnalyticsExecutors.executor))
				.subscribe(
						new BaseHttpObserver(
								AppConstants.RequestTag.POST_ANALYTICS_DATA.tagName) {
							@Override
							public void onFail(int arg0, String arg1) {
								uploading = false;
								Logger.error(arg1);
							}

							@Override
							public void onSuccess(Object arg0) {
								// Rows are removed only after the request succeeds. On failure
								// they stay and are sent again in the next batch.
								dbHelper.deleteLogsUpTo(logTableName, maxId);
								uploading = false;
							}

						});
	}

	/**
	 * Same flow as uploadLogs(Context), but without the shouldSend checks, so it sends whatever
	 * the build type, network or interval.
	 */
	public synchronized void uploadLogs() {
		if (uploading) {
			return;
		}

		LogBatch batch = dbHelper.queryLogs(logTableName);
		String payload = buildPayload(batch);
		if (StringUtils.isEmpty(payload)) {
			return;
		}

		uploading = true;
		final int maxId = batch.maxId;
		apiService
				.writeLog(payload)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.from(AnalyticsExecutors.executor))
				.subscribe(
						new BaseHttpObserver(
								AppConstants.RequestTag.POST_ANALYTICS_DATA.tagName) {
							@Override
							public void onFail(int arg0, String arg1) {
								uploading = false;
								Logger.error(arg1);
							}

							@Override
							public void onSuccess(Object arg0) {
								dbHelper.deleteLogsUpTo(logTableName, maxId);
								uploading = false;
							}

						});
	}

	public boolean addLog(String type, String content) {
		if (AnalyticsConstants.CRASH_TYPE.equals(type)) {
			return dbHelper.insertLog(crashTableName, type, content);
		}
		return dbHelper.insertLog(logTableName, type, content);
	}

	/**
	 * Both tables share one schema in the analyticslog database.
	 */
	private class LogDatabaseHelper extends SQLiteOpenHelper {
		private static final String DATABASE_NAME = "analyticslog";
		private static final int DATABASE_VERSION = 1;

		private static final String ID_COLUMN = "id";
		private static final String TYPE_COLUMN = "type";
		private static final String CONTENT_COLUMN = "content";

		public LogDatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		private void dropTable(String tableName, SQLiteDatabase db) {
			// drop the table if exists
			String dropQuery = String.format("DROP TABLE IF EXISTS %s",
					tableName);

			try {
				db.execSQL(dropQuery);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createTable(logTableName, db);
			createTable(crashTableName, db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			dropTable(logTableName, db);
			dropTable(crashTableName, db);
			createTable(logTableName, db);
			createTable(crashTableName, db);
		}

		/**
		 * Values are bound as parameters, while the table name comes from the manager's fields.
		 * Returns false on any database error.
		 */
		public boolean insertLog(String tableName, String type, String content) {
			String insertQuery = String.format(
					"INSERT INTO %s (%s) VALUES(%s)", tableName, TYPE_COLUMN
							+ "," + CONTENT_COLUMN,
					"?,?");

			try {
				getWritableDatabase().execSQL(insertQuery, new Object[] { type, content });

				return true;
			} catch (Exception e) {
				Logger.logThrowable(e);
			}

			return false;
		}

		private LogBatch queryLogs(String tableName) {
			String selectQuery = String.format("SELECT * FROM %s", tableName);

			Cursor cursor = null;
			try {
				cursor = getReadableDatabase().rawQuery(selectQuery, null);
				LogBatch batch = new LogBatch();
				if (cursor != null) {
					while (cursor.moveToNext()) {
						LogEntry log = new LogEntry();

						// SELECT * returns columns in createTable order: id, type, content.
						log.id = cursor.getInt(0);
						if (log.id > batch.maxId) {
							batch.maxId = log.id;
						}
						log.type = cursor.getString(1);
						log.content = cursor.getString(2);

						batch.add(log);
					}
				}

				return batch;
			} catch (Exception e) {
				Logger.logThrowable(e);
			} finally {
				if (cursor != null)
					cursor.close();
			}

			// Reached only after an exception; an empty table gives an empty batch.
			return null;
		}

		private boolean deleteLogsUpTo(String tableName, int highestId) {
			// Example: highestId 42 gives the clause id<=42.
			String deleteQuery = String.format("%s<=%d", ID_COLUMN, highestId);

			try {
				getWritableDatabase().delete(tableName, deleteQuery, null);
			} catch (Exception e) {
				return false;
			}

			return true;
		}

		private void createTable(String tableName, SQLiteDatabase db) {
			// define the table fields
			String tableFields = ID_COLUMN
					+ " INTEGER PRIMARY KEY AUTOINCREMENT," + TYPE_COLUMN
					+ " TEXT," + CONTENT_COLUMN + " TEXT";

			// create the table if not exists
			String createQuery = String.format(
					"CREATE TABLE IF NOT EXISTS %s (%s)", tableName,
					tableFields);

			try {
				db.execSQL(createQuery);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Gets the API service from RequestManager and opens the database helper with the context from
	 * AnalyticsEnv.
	 */
	private AnalyticsManager() {
		if (apiService == null) {
			apiService = RequestManager.getInstance()
					.createRequestService(AnalyticsApiService.class);
		}
		if (dbHelper == null) {
			dbHelper = new LogDatabaseHelper(
					AnalyticsEnv.getInstance().getContext());
		}
	}
}
