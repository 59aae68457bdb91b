/*
 * Provides one shared entry point for reading and dropping the old search history tables through
 * SqlHelper. The caller may pass a database handle, as SqlHelper does during an upgrade. When it
 * passes null, the method opens a writable connection of its own. Every public method calls
 * close() in its finally block, which closes only the connection this class opened, not a handle
 * the caller passed in.
 */
package com.meldetra.huinongbao.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.db.bean.SearchCateHistoryDTO;
import com.meldetra.huinongbao.db.bean.SearchProductHistoryDTO;
import com.dalvetro.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SqlManager {
	/**
	 * Read once, when the class loads, so HnApplicationLike must already have its context by the
	 * time SqlManager is first used.
	 */
	private static Context context = HnApplicationLike.getAppContext();
	private SQLiteDatabase db = null;
	private SqlHelper helper = null;
	private static SqlManager instance = null;
	
	private void close() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/**
	 * Created on the first call, then shared by all later callers.
	 */
	public static SqlManager get() {
		if (instance == null)
			instance = new SqlManager();
		return instance;
	}

	private SqlManager() {
		if (null == helper) {
			helper = new SqlHelper(context);
		}
	}

	/**
	 * Closing first means db is then closed or null, so every call gets a fresh writable
	 * connection from the helper.
	 */
	private void open() {
		close();
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
	}

	/**
	 * Empties both cached save tables; any SQL error is ignored and the connection is closed.
	 */
	public void clearCacheAddressTable() {
		try {
			if (db == null || !db.isOpen())
				open();
			db.execSQL("delete from PurchaseFirstSaveDTO");
			db.execSQL("delete from SupplyFirstSaveDTO");
		} catch (Exception e) {

		} finally {
			close();
		}
	}
	
	/**
	 * Runs the DROP inside a transaction and returns true on success; if execSQL throws, for
	 * example because the table is missing, it returns false and endTransaction rolls back.
	 */
	public boolean dropTableByName(String tableName,SQLiteDatabase db){
		String sql = "DROP TABLE "+tableName;
		try {
			if (db == null ) {
				open();
				db = this.db;
			}
			db.beginTransaction();
			db.execSQL(sql);
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db != null)
				db.endTransaction();
			close();
		}
		return false;
	}

	
	/**
	 * 查询品类历史记录
	 */
	public List<SearchCateHistoryDTO> queryCateHistory(SQLiteDatabase db) {
		List<SearchCateHistoryDTO> list = new ArrayList<SearchCateHistoryDTO>();
		Cursor cursor = null;
		try {
			if (db == null ) {
				open();
				db = this.db;
			}
			cursor = db.rawQuery("select * from cate_history", null);
			// Column indexes are looked up once, before the loop, instead of once per row.
			if (cursor != null && cursor.getCount() > 0) {
				int name_key = cursor.getColumnIndex("name");
				int type_key = cursor.getColumnIndex("type");
				int id_key = cursor.getColumnIndex("id");
				int cate3Id_key = cursor.getColumnIndex("cate3Id");
				int time_key = cursor.getColumnIndex("lastest_time");
				int rowid_key = cursor.getColumnIndex("row_id");
				while (cursor.moveToNext()) {
					SearchCateHistoryDTO dto = new SearchCateHistoryDTO();
					dto.setName(cursor.getString(name_key));
					dto.setType(cursor.getInt(type_key));
					dto.setId(cursor.getString(id_key));
					dto.setCate3Id(cursor.getString(cate3Id_key));
					dto.setLastestTime(cursor.getLong(time_key));
					dto.setRow_id(cursor.getLong(rowid_key));
					list.add(dto);
				}
			}
		} catch (Exception e) {
			// On any failure, rows already read are discarded, so callers get either the full list
			// or an empty one, never null.
			list = new ArrayList<SearchCateHistoryDTO>();
			e.printStackTrace();
			LogUtil.debug("db operate failed " + (e == null ? "" : e.getMessage()));
		} finally {
			if (cursor != null)
				cursor.close();
			close();
		}
		return list;
	}
	/**
	 * 查询搜索记录
	 */
	public List<SearchProductHistoryDTO> querySearchProductHistory(SQLiteDatabase db) {
		List<SearchProductHistoryDTO> list = new ArrayList<SearchProductHistoryDTO>();
		Cursor cursor = null;
		try {
			if (db == null) {
				open();
				db = this.db;
			}
			// Only the key, type, lastest_time, param1 and param2 columns are mapped; quantity and
			// param3 to param5 are not read.
			cursor = db.rawQuery("select * from history", null);
			if (cursor != null && cursor.getCount() > 0) {
				int keyword_key = cursor.getColumnIndex("key");
				int type_key = cursor.getColumnIndex("type");
				int time_key = cursor.getColumnIndex("lastest_time");
				int param_key1 = cursor.getColumnIndex("param1");
				int param_key2 = cursor.getColumnIndex("param2");
				while (cursor.moveToNext()) {
					SearchProductHistoryDTO dto = new SearchProductHistoryDTO();
					dto.setKey(cursor.getString(keyword_key));
					dto.setType(cursor.getInt(type_key));
					dto.setLastest_time(cursor.getLong(time_key));
					dto.setParam1(cursor.getString(param_key1));
					dto.setParam2(cursor.getString(param_key2));
					list.add(dto);
				}
			}
		} catch (Exception e) {
			list = new ArrayList<SearchProductHistoryDTO>();
			e.printStackTrace();
			LogUtil.debug("db operate failed " + (e == null ? "" : e.getMessage()));
		} finally {
			if (cursor != null)
				cursor.close();
			close();
		}
		return list;
	}
	
}
