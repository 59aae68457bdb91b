/*
 * Creates and migrates the app's local SQLite database through Android's SQLiteOpenHelper. Fresh
 * installs build every table in createTable, either from fixed SQL strings or from DTO fields by
 * reflection in createSql. Upgrades go through onUpgrade, where each schema version has its own
 * step. At version 9, copyDataToGreenDao reads the old tables with SqlManager and
 * HistorySqlManager, writes the rows through DaoUtils.getCommDbManager(), and then drops the old
 * tables.
 */
package com.meldetra.huinongbao.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.db.bean.CommonLocationDTO;
import com.meldetra.huinongbao.db.bean.PurchaseHistoryDTO;
import com.meldetra.huinongbao.db.bean.SearchCateHistoryDTO;
import com.meldetra.huinongbao.db.bean.SearchProductHistoryDTO;
import com.meldetra.huinongbao.db.bean.ShopHistoryDTO;
import com.meldetra.huinongbao.db.bean.SupplyHistoryDTO;
import com.meldetra.huinongbao.home.model.bean.SupplyFirstSaveDTO;
import com.meldetra.huinongbao.sale.model.bean.PurchaseFirstSaveDTO;
import com.dalvetro.common.utils.LogUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

public class SqlHelper extends SQLiteOpenHelper {

	private  static final String DB_NAME = "huinongbao";
	/**
	 * Keyword search history table; SqlManager.querySearchProductHistory reads it, and the version
	 * 9 upgrade drops it after copying its rows.
	 */
	private final String SQL_HISTORY_KEY = "create table if not exists history ( row_id integer primary key autoincrement, key text, quantity integer, type integer, lastest_time integer, param1 text,param2 text,param3 text,param4 text,param5 text )";
	/**
	 * Category search history table, read by SqlManager.queryCateHistory; its id column is stored
	 * as text, not integer.
	 */
	private final String SQL_CATE_HISTORY_KEY = "create table if not exists cate_history ( row_id integer primary key autoincrement, name text, id text, type integer, lastest_time integer, cate3Id text,param2 text,param3 text,param4 text,param5 text )";
	/**
	 * Chat message schema used by both createTable and advisoryTableUpdate, so editing it changes
	 * the table that fresh installs and the version 7 migration both produce.
	 */
	private String messageSql = "CREATE TABLE IF NOT EXISTS AdvisoryDTO ( row_id INTEGER primary key autoincrement NOT NULL, conversationId TEXT DEFAULT NULL," +
	"MessageNo INTEGER DEFAULT 0 ," +
	"Platform INTEGER DEFAULT 0 ," +
	"UserId INTEGER DEFAULT 0 ," +
	"TargetId INTEGER DEFAULT 0 ," +
	"State INTEGER DEFAULT 0 ," +
	"Time TEXT  DEFAULT NULL , " +
	"Expiration TEXT  DEFAULT NULL , " +
	"SessionID TEXT  DEFAULT NULL , " +
	"SellerName TEXT  DEFAULT NULL , " +
	"NickName TEXT  DEFAULT NULL , " +
	"TargetName TEXT  DEFAULT NULL , " +
	"MsgType INTEGER DEFAULT 0 ," +
	"Content TEXT  DEFAULT NULL , " +
	"OpenPage TEXT  DEFAULT NULL , " +
	"ExtendId INTEGER DEFAULT 0 ," +
	"ExName TEXT  DEFAULT NULL , " +
	"ExPrice INTEGER DEFAULT 0 ," +
	"ExImg TEXT  DEFAULT NULL , " +
	"Type INTEGER DEFAULT -1 ," +
	"ExNumber INTEGER DEFAULT 0 ," +
	"Version TEXT  DEFAULT NULL , " +
	"ExUnit TEXT  DEFAULT NULL ,  " +
	"ExParm1 TEXT DEFAULT NULL , " +
	"ExParm2 TEXT DEFAULT NULL , " +
	"ExParm3 TEXT DEFAULT NULL , " +
	"ExParm4 TEXT DEFAULT NULL , " +
	"ExParm5 TEXT DEFAULT NULL , " +
	"ExParm6 TEXT DEFAULT NULL , " +
	"lastest_time INTEGER DEFAULT 0" +
			")";
	
	// 把旧的 AdvisoryDTO 表迁移到新的表结构
	private void advisoryTableUpdate(SQLiteDatabase db){
		// A temp_AdvisoryDTO left over from an earlier interrupted run would make the rename fail,
		// so it is dropped first; the exception thrown when it is absent is ignored.
		try {
			db.execSQL("drop table temp_AdvisoryDTO");
		} catch (Exception e) {
		}
		db.execSQL("ALTER TABLE AdvisoryDTO RENAME TO temp_AdvisoryDTO");
		db.execSQL(messageSql);//创建新表
		// Old columns map to new ones by position: id to MessageNo, senderId to UserId, sender to
		// NickName, msgContent to Content, msgDate to Time, receiveId to TargetId, receiver to
		// TargetName, roomId to SessionID.
		String sql = "select conversationId,id,senderId,sender,msgContent,msgDate,receiveId,receiver,roomId,lastest_time from temp_AdvisoryDTO";
		Cursor cursor = db.rawQuery(sql, null);
		try {
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				db.execSQL(" INSERT INTO AdvisoryDTO (conversationId,MessageNo,UserId,NickName,Content,Time,TargetId,TargetName,SessionID,lastest_time) VALUES (?,?,?,?,?,?,?,?,?,?)",
				new Object[]{
				cursor.getString(0),
				cursor.getLong(1),
				cursor.getLong(2),
				cursor.getString(3),
				cursor.getString(4),
				cursor.getString(5),
				cursor.getLong(6),
				cursor.getString(7),
				cursor.getString(8),
				cursor.getInt(9)});
			}
		}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		// Reached only after every row is copied; if an insert throws, the temp table is kept and
		// the exception leaves onUpgrade uncaught.
		db.execSQL("drop table temp_AdvisoryDTO");
		
	}
	
	
	/**
	 * 把以前的数据拷贝到数据库的表中
	 */
	private void copyDataToGreenDao(SQLiteDatabase db){
		// Every list is read before any table is dropped below; the two SqlManager queries pass
		// the upgrade's db handle rather than opening their own.
		List<CommonLocationDTO> comLocs = HistorySqlManager.get().queryHistoryLocation();
		List<PurchaseHistoryDTO> purHis = HistorySqlManager.get().queryPurchaseHistory();
		List<ShopHistoryDTO> ShoHis = HistorySqlManager.get().queryShopHistory();
		List<SupplyHistoryDTO> supHis = HistorySqlManager.get().querySupplyHistory();
		List<SearchCateHistoryDTO> cateHis = SqlManager.get().queryCateHistory(db);
		List<SearchProductHistoryDTO> proHis = SqlManager.get().querySearchProductHistory(db);

		if(comLocs != null && comLocs.size() >0){
			for(int i = 0 ; i < comLocs.size(); i++){
				DaoUtils.getCommDbManager().insertUpdateLocation(comLocs.get(i));
			}
		}
		if(purHis != null && purHis.size() >0){
			for(int i = 0 ; i < purHis.size(); i++){
				DaoUtils.getCommDbManager().insertUpdatePurchase(purHis.get(i));
			}
		}
		if(ShoHis != null && ShoHis.size() >0){
			for(int i = 0 ; i < ShoHis.size(); i++){
				DaoUtils.getCommDbManager().insertUpdateShop(ShoHis.get(i));
			}
		}
		if(supHis != null && supHis.size() >0){
			for(int i = 0 ; i < supHis.size(); i++){
				DaoUtils.getCommDbManager().insertUpdateSupply(supHis.get(i));
			}
		}
		if(cateHis != null && cateHis.size() >0){
			for(int i = 0 ; i < cateHis.size(); i++){
				DaoUtils.getCommDbManager().insertUpdateCateHistory(cateHis.get(i));
			}
		}
		if(proHis != null && proHis.size() >0){
			for(int i = 0 ; i < proHis.size(); i++){
				DaoUtils.getCommDbManager().insertUpdateProductHistory(proHis.get(i));
			}
		}
		//删除以前的数据
		SqlManager.get().dropTableByName("cate_history", db);
		SqlManager.get().dropTableByName("history", db);
		SqlManager.get().dropTableByName("PurchaseFirstSaveDTO", db);
		SqlManager.get().dropTableByName("SupplyFirstSaveDTO", db);
		SqlManager.get().dropTableByName("AdvisoryDTO", db);
		// These four tables are dropped through HistorySqlManager, which is not given this db
		// handle.
		HistorySqlManager.get().dropHistoryTableByName("common_use_location");
		HistorySqlManager.get().dropHistoryTableByName("shop_history");
		HistorySqlManager.get().dropHistoryTableByName("purchase_history");
		HistorySqlManager.get().dropHistoryTableByName("supply_history");
	}
	
	/**
	 * Builds a CREATE TABLE statement from the class's simple name and declared fields: String
	 * fields become text columns, and Date, Double, Long and Integer fields become integer
	 * columns, after an autoincrement row_id.
	 */
	public static String createSql(Class<?> cls, boolean hasTitmeCol) {
		String tbinfo = cls.getSimpleName();

		Field[] fields = cls.getDeclaredFields();
		StringBuilder sb = new StringBuilder("create table if not exists " + tbinfo + "( ");
		sb.append("row_id").append(" integer primary key autoincrement ").append(", ");
		for (Field f : fields) {
			if (f.getType() == String.class) {
				sb.append(f.getName() + " text" + ",");
			} else if (f.getType() == Date.class || f.getType() == Double.class || f.getType() == Long.class || f.getType() == Integer.class) {
				sb.append(f.getName() + " integer" + ",");
			} else if(!(f.getType() instanceof Serializable)) {
				sb.append(f.getName() + " text ");
			}
		}
		// With fields String name and Integer type, true gives "... name text,type integer,
		// lastest_time integer)"; false replaces the trailing comma with a space, giving "... type
		// integer )".
		if(hasTitmeCol)
			sb.append(" lastest_time integer");
		else
			sb.setCharAt(sb.length() -1, ' ');
		return sb.append(")").toString();
	}

	/**
	 * Every statement uses "if not exists", so the version 3 upgrade can call onCreate again and
	 * rebuild only the tables it dropped.
	 */
	private void createTable(SQLiteDatabase db){
		db.execSQL(SQL_HISTORY_KEY);
		db.execSQL(SQL_CATE_HISTORY_KEY);
		db.execSQL(createSql(CategoryDTO.class, false));
		db.execSQL(createSql(PurchaseFirstSaveDTO.class, true));
		db.execSQL(createSql(SupplyFirstSaveDTO.class, true));
		db.execSQL(messageSql);// 沟通消息相关
	}

	public SqlHelper( Context context ) {
		// SQLiteOpenHelper compares version 9 with the version stored in the file to choose
		// between onCreate and onUpgrade.
		this( context, DB_NAME, null, version );
	}
	public SqlHelper( Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version ) {
		super(context, name, factory, version);
	}

	public final static int version = 9;

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Nothing runs when the stored version already equals or exceeds the target.
		if( db.getVersion() >= newVersion )
			return;
		// Each branch matches newVersion exactly, so only the step for the target runs; an upgrade
		// from 6 to 9, for instance, runs only the version 9 copy.
		if(newVersion == 3){
			db.execSQL("drop table "+CategoryDTO.class.getSimpleName());
			db.execSQL("drop table AdvisoryDTO");
			onCreate(db);
		}
		if(newVersion == 7){
			advisoryTableUpdate(db);
		}
		if(newVersion == 8){//增加最后一次点击的时间字段
			db.execSQL("ALTER TABLE " + SupplyFirstSaveDTO.class.getSimpleName() + " ADD COLUMN lastest_time integer");
		}
		
		// A copy failure is logged and swallowed, so the version below is still set to 9 and this
		// copy is not attempted again.
		if(newVersion == 9){//把以前写的SQL数据拷贝到数据库
			try {
				copyDataToGreenDao(db);
			} catch (Exception e) {
				LogUtil.error("onUpgrade", "数据库更新报错了"+e.getMessage());
			}
		}
		db.setVersion( newVersion );
	}
	
	

}
