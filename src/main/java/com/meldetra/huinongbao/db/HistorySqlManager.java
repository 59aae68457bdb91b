/*
 * Records recently viewed purchases, supplies and shops, along with common locations, in a private
 * SQLite file and reads them back as DTO lists. Callers get the single instance through get().
 * Every query and deleteHistoryByIds call first runs openLocalHistory, which reopens the
 * connection if needed and makes sure all four tables exist. When an existing supply_history table
 * lacks the sellType column, openLocalHistory drops it and recreates it. Each query reads all rows
 * of one table and closes its cursor; it returns null if reading throws. closeLocalHistory closes
 * and forgets the connection, and the next query reopens it.
 */
package com.meldetra.huinongbao.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.db.bean.CommonLocationDTO;
import com.meldetra.huinongbao.db.bean.PurchaseHistoryDTO;
import com.meldetra.huinongbao.db.bean.ShopHistoryDTO;
import com.meldetra.huinongbao.db.bean.SupplyHistoryDTO;
import com.dalvetro.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HistorySqlManager {

    /**
     * Opened with openOrCreateDatabase and Context.MODE_PRIVATE, so the file lives in the app's
     * own database directory.
     */
    public static final String DB_HISTORY = "history.db";

    /**
     * Connection shared by all methods; null or closed means the next open call creates a new one.
     */
    private SQLiteDatabase historydb = null;

    /**
     * Read once when the class is initialised, so the application context must already be set
     * before the first use of this class.
     */
    private static Context context = HnApplicationLike.getAppContext();

    private static HistorySqlManager instance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static HistorySqlManager get() {
        if (instance == null) {
            instance = new HistorySqlManager();
        }
        return instance;
    }

    /**
     * 打开记录历史表
     */
    private void openLocalHistory() {
        // Reopens only when the connection has never been opened or was closed, for example by
        // closeLocalHistory.
        if (historydb == null || !historydb.isOpen()) {
            historydb = context.openOrCreateDatabase(DB_HISTORY, Context.MODE_PRIVATE, null);
        }
        // IF NOT EXISTS makes this a no-op once the table exists, which matters because it runs
        // before every query.
        String createPurchase = "CREATE TABLE IF NOT EXISTS purchase_history ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "hnUserId" + " INTEGER DEFAULT 0,"
                + "purchaseId" + " INTEGER DEFAULT 0,"
                + "buyTitle" + " TEXT default null,"
                + "qty" + " TEXT default null,"
                + "unit" + " TEXT default null,"
                + "breedName" + " TEXT default null,"
                + "offerCount" + " INTEGER DEFAULT 0,"
                + "tradeTypeStr" + " TEXT default null,"
                + "address" + " TEXT default null,"
                + "endTime" + " INTEGER DEFAULT 0,"
                + "lastVisitTime" + " INTEGER DEFAULT 0"
                + ")";

        historydb.execSQL(createPurchase);

        // When supply_history already has sellType, it is left untouched with its rows; only the
        // older layout without that column is replaced.
        if (isTableExist(historydb, "supply_history")) {
            if (!checkColumnExistInTable(historydb, "supply_history", "sellType")) {
                // Dropping the old table discards all of its saved supply rows before the table is
                // rebuilt with the current columns.
                dropHistoryTableByName("supply_history");
                String createSupply = "CREATE TABLE supply_history ("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "hnUserId" + " INTEGER DEFAULT 0,"
                        + "createUserId" + " INTEGER DEFAULT 0,"
                        + "supplyId" + " INTEGER DEFAULT 0,"
                        + "sellType" + " INTEGER DEFAULT 0,"
                        + "imgUrl" + " TEXT default null,"
                        + "title" + " TEXT default null,"
                        + "customTitle" + " TEXT default null,"
                        + "tagTypeNames" + " TEXT default null,"
                        + "certify" + " TEXT default null,"
                        + "price" + " TEXT default null,"
                        + "unit" + " TEXT default null,"
                        + "vipLevel" + " INTEGER default 0,"
                        + "isCarrier" + " INTEGER default 0,"
                        + "address" + " TEXT default null,"
                        + "shopName" + " TEXT default null,"
                        + "specificationName" + " TEXT default null,"
                        + "timeStr" + " TEXT default null,"
                        + "lastVisitTime" + " INTEGER default 0"
                        + ")";
                historydb.execSQL(createSupply);
            }
        } else {
            // Reached when the table is absent, so a plain CREATE TABLE is enough here.
            String createSupply = "CREATE TABLE supply_history ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "hnUserId" + " INTEGER DEFAULT 0,"
                    + "createUserId" + " INTEGER DEFAULT 0,"
                    + "supplyId" + " INTEGER DEFAULT 0,"
                    + "sellType" + " INTEGER DEFAULT 0,"
                    + "imgUrl" + " TEXT default null,"
                    + "title" + " TEXT default null,"
                    + "customTitle" + " TEXT default null,"
                    + "tagTypeNames" + " TEXT default null,"
                    + "certify" + " TEXT default null,"
                    + "price" + " TEXT default null,"
                    + "unit" + " TEXT default null,"
                    + "vipLevel" + " INTEGER default 0,"
                    + "isCarrier" + " INTEGER default 0,"
                    + "address" + " TEXT default null,"
                    + "shopName" + " TEXT default null,"
                    + "specificationName" + " TEXT default null,"
                    + "timeStr" + " TEXT default null,"
                    + "lastVisitTime" + " INTEGER default 0"
                    + ")";
            historydb.execSQL(createSupply);
        }

        String createShop = "CREATE TABLE IF NOT EXISTS shop_history ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "hnUserId" + " INTEGER DEFAULT 0,"
                + "shopId" + " INTEGER DEFAULT 0,"
                + "imgUrl" + " TEXT default null,"
                + "shopName" + " TEXT default null,"
                + "address" + " TEXT default null,"
                + "mainIndustry" + " TEXT default null,"
                + "vipLevel" + " INTEGER default 0,"
                + "isCarrier" + " INTEGER default 0,"
                + "isCreCompany" + " INTEGER default 0,"
                + "isCrePersonal" + " INTEGER default 0,"
                + "isCreEmail" + " INTEGER default 0,"
                + "isCreMobile" + " INTEGER default 0,"
                + "isCreField" + " INTEGER default 0,"
                + "lastVisitTime" + " INTEGER default 0"
                + ")";
        // Shop table is not checked for missing columns; an existing table keeps whatever layout
        // it already has.
        historydb.execSQL(createShop);

        String createLocation = "CREATE TABLE IF NOT EXISTS common_use_location ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "provinceId INTEGER  DEFAULT 0,"
                + "provinceName TEXT DEFAULT NULL,"
                + "cityId INTEGER  DEFAULT 0,"
                + "cityName TEXT DEFAULT NULL,"
                + "distId INTEGER DEFAULT 0,"
                + "distName TEXT DEFAULT NULL,"
                + "type INTEGER DEFAULT 0"
                + ")";

        // Its provinceId, cityId and distId columns are INTEGER, but queryHistoryLocation reads
        // them back as strings.
        historydb.execSQL(createLocation);
    }

    /**
     * 检查列名是否存在
     */
    private boolean checkColumnExistInTable(SQLiteDatabase db, String tableName, String columnName) {
        boolean isExist = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still exposes the column names, so getColumnIndex
            // returning -1 means the column is absent.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                isExist = true;
            }
        } catch (Exception e) {
            // Any failure leaves the result false, so openLocalHistory then treats the table as
            // outdated and drops and recreates it.
            LogUtil.error("error", "checkColumnExists..." + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return isExist;
    }

    /**
     * 关闭记录历史表数据库
     */
    public void closeLocalHistory() {
        if (historydb != null && historydb.isOpen()) {
            historydb.close();
        }
        // Cleared even if already closed, so the next open call always creates a fresh connection.
        historydb = null;
    }

    /**
     * 判断表是否存在
     */
    private boolean isTableExist(SQLiteDatabase db, String tableName) {
        // Starts true and turns false only when the count row reads zero.
        boolean isExist = true;
        String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name= ?";
        // The table name is bound as a query argument here, unlike in dropHistoryTableByName,
        // where it is joined into the SQL text.
        Cursor c = db.rawQuery(sql, new String[]{tableName});
        if (c.moveToNext()) {
            int count = c.getInt(0);
            if (count <= 0) {
                isExist = false;
            }
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return isExist;
    }

    /**
     * 删除某张表
     */
    public boolean dropHistoryTableByName(String tableName) {
        boolean result = true;
        if (historydb == null || !historydb.isOpen()) {
            historydb = context.openOrCreateDatabase(DB_HISTORY, Context.MODE_PRIVATE, null);
        }
        // Has no IF EXISTS, so dropping a missing table throws; the catch then turns that into a
        // false result.
        String sql = "DROP TABLE " + tableName;
        try {
            // The drop is committed only if setTransactionSuccessful is reached; otherwise
            // endTransaction rolls it back.
            historydb.beginTransaction();
            historydb.execSQL(sql);
            historydb.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            if (historydb != null) {
                historydb.endTransaction();
            }
        }
        return result;
    }

    /**
     * Deletes rows whose columnName equals each id, all inside one transaction. If any delete
     * throws, none are kept and the result is false. An empty list commits nothing and returns
     * true. For example, ids [5, 9] delete the rows matching "5" and "9".
     */
    public boolean deleteHistoryByIds(String tableName, String columnName, ArrayList<Long> ids) {
        boolean result = true;
        // Also ensures the tables exist, so deleting from a fresh database finds empty tables
        // instead of failing.
        openLocalHistory();
        try {
            historydb.beginTransaction();
            for (int i = 0; i < ids.size(); i++) {
                // Each Long is turned into a string with + "" so it can be passed as the bound
                // argument for the ? placeholder.
                historydb.delete(tableName, columnName + " = ?", new String[]{ids.get(i) + ""});
            }
            historydb.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            historydb.endTransaction();
        }
        return result;
    }

    public ArrayList<PurchaseHistoryDTO> queryPurchaseHistory() {
        openLocalHistory();
        // There is no ORDER BY, so the list follows whatever order SQLite returns, not
        // lastVisitTime.
        Cursor cursor = historydb.rawQuery("select * from purchase_history ", null);
        if (cursor != null) {
            try {
                int num = cursor.getCount();
                // Pre-sized to the row count; an empty table gives an empty list rather than null.
                ArrayList<PurchaseHistoryDTO> list = new ArrayList<PurchaseHistoryDTO>(num);
                if (cursor.moveToFirst()) {
                    do {
                        PurchaseHistoryDTO info = new PurchaseHistoryDTO();
                        info.setHnUserId(cursor.getLong(cursor.getColumnIndex("hnUserId")));
                        info.setBuyTitle(cursor.getString(cursor.getColumnIndex("buyTitle")));
                        info.setPurchaseId(cursor.getLong(cursor.getColumnIndex("purchaseId")));
                        info.setQty(cursor.getString(cursor.getColumnIndex("qty")));
                        info.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
                        info.setBreedName(cursor.getString(cursor.getColumnIndex("breedName")));
                        // offerCount is stored as INTEGER but read with getString, so the DTO
                        // receives its text form.
                        info.setOfferCount(cursor.getString(cursor.getColumnIndex("offerCount")));
                        info.setTradeTypeStr(cursor.getString(cursor.getColumnIndex("tradeTypeStr")));
                        info.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                        info.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
                        info.setLastVisitTime(cursor.getLong(cursor.getColumnIndex("lastVisitTime")));
                        list.add(info);
                    } while (cursor.moveToNext());
                }
                // Returning inside try still runs the finally block, so the cursor is closed on
                // both the normal and the failing path.
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // Reached only when the cursor is null or a column read threw inside the loop.
        return null;
    }

    public ArrayList<SupplyHistoryDTO> querySupplyHistory() {
        openLocalHistory();
        Cursor cursor = historydb.rawQuery("select * from supply_history ", null);
        if (cursor != null) {
            try {
                int num = cursor.getCount();
                ArrayList<SupplyHistoryDTO> list = new ArrayList<SupplyHistoryDTO>(num);
                if (cursor.moveToFirst()) {
                    do {
                        SupplyHistoryDTO info = new SupplyHistoryDTO();
                        info.setHnUserId(cursor.getLong(cursor.getColumnIndex("hnUserId")));
                        info.setCreateUserId(cursor.getLong(cursor.getColumnIndex("createUserId")));
                        info.setSupplyId(cursor.getLong(cursor.getColumnIndex("supplyId")));
                        info.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrl")));
                        info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        info.setCustomTitle(cursor.getString(cursor.getColumnIndex("customTitle")));
                        // Safe to read because openLocalHistory has already rebuilt any
                        // supply_history table that lacked sellType.
                        info.setSellType(cursor.getInt(cursor.getColumnIndex("sellType")));
                        info.setTagTypeNames(cursor.getString(cursor.getColumnIndex("tagTypeNames")));

                        info.setCertify(cursor.getString(cursor.getColumnIndex("certify")));

                        // price is stored as TEXT but read with getDouble, so the result depends
                        // on SQLite converting the stored text to a number.
                        info.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                        info.setUnit(cursor.getString(cursor.getColumnIndex("unit")));

                        info.setVipLevel(cursor.getInt(cursor.getColumnIndex("vipLevel")));
                        info.setIsCarrier(cursor.getInt(cursor.getColumnIndex("isCarrier")));
                        info.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                        info.setShopName(cursor.getString(cursor.getColumnIndex("shopName")));
                        info.setSpecificationName(cursor.getString(cursor.getColumnIndex("specificationName")));
                        info.setTimeStr(cursor.getString(cursor.getColumnIndex("timeStr")));
                        info.setLastVisitTime(cursor.getLong(cursor.getColumnIndex("lastVisitTime")));
                        list.add(info);
                    } while (cursor.moveToNext());
                }
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public ArrayList<ShopHistoryDTO> queryShopHistory() {
        openLocalHistory();
        // Same read pattern as the other queries: open, scan every row in cursor order, and close
        // in finally.
        Cursor cursor = historydb.rawQuery("select * from shop_history", null);
        if (cursor != null) {
            try {
                int num = cursor.getCount();
                ArrayList<ShopHistoryDTO> list = new ArrayList<ShopHistoryDTO>(num);
                if (cursor.moveToFirst()) {
                    do {
                        ShopHistoryDTO info = new ShopHistoryDTO();
                        info.setHnUserId(cursor.getLong(cursor.getColumnIndex("hnUserId")));
                        info.setShopId(cursor.getLong(cursor.getColumnIndex("shopId")));
                        info.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrl")));
                        info.setShopName(cursor.getString(cursor.getColumnIndex("shopName")));
                        info.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                        info.setMainIndustry(cursor.getString(cursor.getColumnIndex("mainIndustry")));
                        info.setVipLevel(cursor.getInt(cursor.getColumnIndex("vipLevel")));
                        info.setIsCarrier(cursor.getInt(cursor.getColumnIndex("isCarrier")));
                        info.setIsCreCompany(cursor.getInt(cursor.getColumnIndex("isCreCompany")));
                        info.setIsCrePersonal(cursor.getInt(cursor.getColumnIndex("isCrePersonal")));
                        info.setIsCreEmail(cursor.getInt(cursor.getColumnIndex("isCreEmail")));
                        info.setIsCreMobile(cursor.getInt(cursor.getColumnIndex("isCreMobile")));
                        info.setIsCreField(cursor.getInt(cursor.getColumnIndex("isCreField")));
                        info.setLastVisitTime(cursor.getLong(cursor.getColumnIndex("lastVisitTime")));
                        list.add(info);
                    } while (cursor.moveToNext());
                }
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // Null here means the read failed, while an empty list means the table has no rows.
        return null;
    }

    /**
     * 查询常用位置
     */

    public List<CommonLocationDTO> queryHistoryLocation(){
        // Also creates the common_use_location table on first use, so an empty result is a list
        // rather than an error.
        openLocalHistory();
        Cursor cursor = historydb.rawQuery("select * from common_use_location",null);
        if(cursor != null){
            try{
                int num = cursor.getCount();
                ArrayList<CommonLocationDTO> list = new ArrayList<>(num);
                if(cursor.moveToFirst()){
                    do{
                        CommonLocationDTO commonLocation = new CommonLocationDTO();
                        // These id columns are INTEGER in the schema, so getString hands back
                        // their text form.
                        commonLocation.setProvinceId(cursor.getString(cursor.getColumnIndex("provinceId")));
                        commonLocation.setCityId(cursor.getString(cursor.getColumnIndex("cityId")));
                        commonLocation.setDistId(cursor.getString(cursor.getColumnIndex("distId")));
                        commonLocation.setProvinceName(cursor.getString(cursor.getColumnIndex("provinceName")));
                        commonLocation.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                        commonLocation.setDistName(cursor.getString(cursor.getColumnIndex("distName")));
                        // type defaults to 0 in the schema, so rows saved without it read back as
                        // 0.
                        commonLocation.setType(cursor.getInt(cursor.getColumnIndex("type")));
                        list.add(commonLocation);
                    }while(cursor.moveToNext());
                }
                return  list;
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                cursor.close();
            }

        }
        // Null is returned only when the cursor is null or reading a row threw.
        return null;
    }
}
