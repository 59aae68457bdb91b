/*
 * Maps SupplyHistoryDTO objects to rows of the SUPPLY_HISTORY_DTO SQLite table and back, on top of
 * greenDAO's AbstractDao, with the long id column as key. Four orderings have to stay in step: the
 * Properties ordinals, the column order in createTable, the statement bind indices (ordinal plus
 * one, since SQLite parameters start at 1), and the cursor positions (offset plus ordinal). Writes
 * go through either bindValues overload, and reads go through readKey and the two readEntity
 * forms. After an insert, updateKeyAfterInsert copies the new row id back into the entity so
 * getKey can return it.
 */
package com.meldetra.huinongbao.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldetra.huinongbao.db.bean.SupplyHistoryDTO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUPPLY_HISTORY_DTO".
*/
public class SupplyHistoryDTODao extends AbstractDao<SupplyHistoryDTO, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL below.
     */
    public static final String TABLENAME = "SUPPLY_HISTORY_DTO";

    /**
     * Properties of entity SupplyHistoryDTO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (flag true) stored in column "_id", typed as primitive
         * long. Every Property's ordinal equals its cursor position relative to the read offset
         * and is one less than its bind index in bindValues.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property HnUserId = new Property(1, Long.class, "hnUserId", false, "HN_USER_ID");
        public final static Property CreateUserId = new Property(2, Long.class, "createUserId", false, "CREATE_USER_ID");
        public final static Property SupplyId = new Property(3, Long.class, "supplyId", false, "SUPPLY_ID");
        public final static Property ImgUrl = new Property(4, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property CustomTitle = new Property(6, String.class, "customTitle", false, "CUSTOM_TITLE");
        /**
         * SellType, VipLevel and IsCarrier are Integer values held in INTEGER columns; on write
         * they are widened and bound with bindLong, and on read they come back through getInt.
         */
        public final static Property SellType = new Property(7, Integer.class, "sellType", false, "SELL_TYPE");
        public final static Property TagTypeNames = new Property(8, String.class, "tagTypeNames", false, "TAG_TYPE_NAMES");
        public final static Property Certify = new Property(9, String.class, "certify", false, "CERTIFY");
        /**
         * Price is the only floating-point field, held in a REAL column and bound with bindDouble.
         */
        public final static Property Price = new Property(10, Double.class, "price", false, "PRICE");
        public final static Property Unit = new Property(11, String.class, "unit", false, "UNIT");
        public final static Property VipLevel = new Property(12, Integer.class, "vipLevel", false, "VIP_LEVEL");
        public final static Property IsCarrier = new Property(13, Integer.class, "isCarrier", false, "IS_CARRIER");
        public final static Property Address = new Property(14, String.class, "address", false, "ADDRESS");
        public final static Property ShopName = new Property(15, String.class, "shopName", false, "SHOP_NAME");
        public final static Property SpecificationName = new Property(16, String.class, "specificationName", false, "SPECIFICATION_NAME");
        public final static Property TimeStr = new Property(17, String.class, "timeStr", false, "TIME_STR");
        public final static Property LastVisitTime = new Property(18, Long.class, "lastVisitTime", false, "LAST_VISIT_TIME");
        public final static Property CateName = new Property(19, String.class, "cateName", false, "CATE_NAME");
        public final static Property BreedName = new Property(20, String.class, "breedName", false, "BREED_NAME");
        /**
         * CateId and BreedId use primitive long, matching their NOT NULL columns, so neither
         * bindValues nor readEntity checks them for null.
         */
        public final static Property CateId = new Property(21, long.class, "cateId", false, "CATE_ID");
        public final static Property BreedId = new Property(22, long.class, "breedId", false, "BREED_ID");
    }


    /**
     * Builds the DAO from its config alone, without a session.
     */
    public SupplyHistoryDTODao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also attaches the DAO to a DaoSession.
     */
    public SupplyHistoryDTODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS
        // "SUPPLY_HISTORY_DTO" (...)", so running it again on an existing table does nothing; with
        // false, SQLite reports an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order 0 to 22. Adding, removing or reordering one means
        // changing Properties, both bindValues overloads and both readEntity methods in the same
        // way.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPPLY_HISTORY_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"HN_USER_ID\" INTEGER," + // 1: hnUserId
                "\"CREATE_USER_ID\" INTEGER," + // 2: createUserId
                "\"SUPPLY_ID\" INTEGER," + // 3: supplyId
                "\"IMG_URL\" TEXT," + // 4: imgUrl
                "\"TITLE\" TEXT," + // 5: title
                "\"CUSTOM_TITLE\" TEXT," + // 6: customTitle
                "\"SELL_TYPE\" INTEGER," + // 7: sellType
                "\"TAG_TYPE_NAMES\" TEXT," + // 8: tagTypeNames
                "\"CERTIFY\" TEXT," + // 9: certify
                "\"PRICE\" REAL," + // 10: price
                "\"UNIT\" TEXT," + // 11: unit
                "\"VIP_LEVEL\" INTEGER," + // 12: vipLevel
                "\"IS_CARRIER\" INTEGER," + // 13: isCarrier
                "\"ADDRESS\" TEXT," + // 14: address
                "\"SHOP_NAME\" TEXT," + // 15: shopName
                "\"SPECIFICATION_NAME\" TEXT," + // 16: specificationName
                "\"TIME_STR\" TEXT," + // 17: timeStr
                "\"LAST_VISIT_TIME\" INTEGER," + // 18: lastVisitTime
                "\"CATE_NAME\" TEXT," + // 19: cateName
                "\"BREED_NAME\" TEXT," + // 20: breedName
                "\"CATE_ID\" INTEGER NOT NULL ," + // 21: cateId
                "\"BREED_ID\" INTEGER NOT NULL );"); // 22: breedId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the plain DROP TABLE makes SQLite report an error when the table is
        // missing; with true a missing table is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPPLY_HISTORY_DTO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from an entity through greenDAO's Database abstraction.
     * It must bind exactly the same indices as the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SupplyHistoryDTO entity) {
        // Clearing first makes every parameter NULL. The nullable fields below are bound only when
        // non-null, so without this step a statement that is used again would keep the previous
        // entity's value where the current entity has null.
        stmt.clearBindings();
        // The id is a primitive and is always bound at index 1 (ordinal 0), with no null check.
        stmt.bindLong(1, entity.getId());
 
        // Each nullable field follows the same pattern: when the value is null it is skipped, and
        // the cleared binding writes SQL NULL. For example, a null hnUserId leaves parameter 2 as
        // NULL.
        Long hnUserId = entity.getHnUserId();
        if (hnUserId != null) {
            stmt.bindLong(2, hnUserId);
        }
 
        Long createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindLong(3, createUserId);
        }
 
        Long supplyId = entity.getSupplyId();
        if (supplyId != null) {
            stmt.bindLong(4, supplyId);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String customTitle = entity.getCustomTitle();
        if (customTitle != null) {
            stmt.bindString(7, customTitle);
        }
 
        Integer sellType = entity.getSellType();
        if (sellType != null) {
            // The Integer is unboxed and widened to long because SQLite binds integers as 64-bit.
            stmt.bindLong(8, sellType);
        }
 
        String tagTypeNames = entity.getTagTypeNames();
        if (tagTypeNames != null) {
            stmt.bindString(9, tagTypeNames);
        }
 
        String certify = entity.getCertify();
        if (certify != null) {
            stmt.bindString(10, certify);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            // Price binds at index 11, which is ordinal 10 plus one.
            stmt.bindDouble(11, price);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(12, unit);
        }
 
        Integer vipLevel = entity.getVipLevel();
        if (vipLevel != null) {
            stmt.bindLong(13, vipLevel);
        }
 
        Integer isCarrier = entity.getIsCarrier();
        if (isCarrier != null) {
            stmt.bindLong(14, isCarrier);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(16, shopName);
        }
 
        String specificationName = entity.getSpecificationName();
        if (specificationName != null) {
            stmt.bindString(17, specificationName);
        }
 
        String timeStr = entity.getTimeStr();
        if (timeStr != null) {
            stmt.bindString(18, timeStr);
        }
 
        Long lastVisitTime = entity.getLastVisitTime();
        if (lastVisitTime != null) {
            stmt.bindLong(19, lastVisitTime);
        }
 
        String cateName = entity.getCateName();
        if (cateName != null) {
            stmt.bindString(20, cateName);
        }
 
        String breedName = entity.getBreedName();
        if (breedName != null) {
            stmt.bindString(21, breedName);
        }
        // Both NOT NULL ids are bound without checks. Index 22 belongs to cateId (ordinal 21) and
        // index 23 to breedId (ordinal 22).
        stmt.bindLong(22, entity.getCateId());
        stmt.bindLong(23, entity.getBreedId());
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement directly.
     * Any change to the index layout has to be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SupplyHistoryDTO entity) {
        // Clears for the same reason as above, so that skipped null fields end up as NULL and not
        // as stale values.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long hnUserId = entity.getHnUserId();
        if (hnUserId != null) {
            stmt.bindLong(2, hnUserId);
        }
 
        Long createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindLong(3, createUserId);
        }
 
        Long supplyId = entity.getSupplyId();
        if (supplyId != null) {
            stmt.bindLong(4, supplyId);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String customTitle = entity.getCustomTitle();
        if (customTitle != null) {
            stmt.bindString(7, customTitle);
        }
 
        Integer sellType = entity.getSellType();
        if (sellType != null) {
            stmt.bindLong(8, sellType);
        }
 
        String tagTypeNames = entity.getTagTypeNames();
        if (tagTypeNames != null) {
            stmt.bindString(9, tagTypeNames);
        }
 
        String certify = entity.getCertify();
        if (certify != null) {
            stmt.bindString(10, certify);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(11, price);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(12, unit);
        }
 
        Integer vipLevel = entity.getVipLevel();
        if (vipLevel != null) {
            stmt.bindLong(13, vipLevel);
        }
 
        Integer isCarrier = entity.getIsCarrier();
        if (isCarrier != null) {
            stmt.bindLong(14, isCarrier);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(16, shopName);
        }
 
        String specificationName = entity.getSpecificationName();
        if (specificationName != null) {
            stmt.bindString(17, specificationName);
        }
 
        String timeStr = entity.getTimeStr();
        if (timeStr != null) {
            stmt.bindString(18, timeStr);
        }
 
        Long lastVisitTime = entity.getLastVisitTime();
        if (lastVisitTime != null) {
            stmt.bindLong(19, lastVisitTime);
        }
 
        String cateName = entity.getCateName();
        if (cateName != null) {
            stmt.bindString(20, cateName);
        }
 
        String breedName = entity.getBreedName();
        if (breedName != null) {
            stmt.bindString(21, breedName);
        }
        stmt.bindLong(22, entity.getCateId());
        stmt.bindLong(23, entity.getBreedId());
    }

    /**
     * Returning true lets greenDAO update existing rows from these entities and refresh entities
     * in place through the three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. For a plain query offset is 0; when
        // these columns follow others in a joined cursor, offset is where they begin.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public SupplyHistoryDTO readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 23 columns starting at offset. Constructor arguments run in
        // ordinal order. Each nullable column is checked with isNull first so SQL NULL becomes
        // Java null rather than 0 or an empty value. The id, cateId and breedId are read directly.
        // For example, with offset 5, cateId is read from cursor column 26 (5 + 21).
        SupplyHistoryDTO entity = new SupplyHistoryDTO( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // hnUserId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createUserId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // supplyId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customTitle
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sellType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tagTypeNames
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // certify
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // price
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // unit
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // vipLevel
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isCarrier
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // address
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shopName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // specificationName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // timeStr
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // lastVisitTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // cateName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // breedName
            cursor.getLong(offset + 21), // cateId
            cursor.getLong(offset + 22) // breedId
        );
        // Returns the new instance; nothing here registers it with the session.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SupplyHistoryDTO entity, int offset) {
        // Overwrites every field of an existing entity from the cursor. It uses the same offsets
        // and null handling as the constructor form above, so an entity object can be refreshed
        // without creating a new one.
        entity.setId(cursor.getLong(offset + 0));
        entity.setHnUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCreateUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSupplyId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSellType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTagTypeNames(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCertify(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrice(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setUnit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVipLevel(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIsCarrier(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShopName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSpecificationName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTimeStr(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLastVisitTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setCateName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBreedName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // cateId and breedId have no isNull guard because their columns are declared NOT NULL.
        entity.setCateId(cursor.getLong(offset + 21));
        entity.setBreedId(cursor.getLong(offset + 22));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SupplyHistoryDTO entity, long rowId) {
        // Stores the row id SQLite reports for the insert in the entity, so its id matches the
        // "_id" column. For example, when an insert returns row 42, getId() afterwards returns 42
        // and that value is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SupplyHistoryDTO entity) {
        // A null entity yields a null key. Otherwise the primitive id is boxed into a Long, so a
        // non-null entity never yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SupplyHistoryDTO entity) {
        // hasKey is not available for this entity type; any call ends in
        // UnsupportedOperationException, whatever the entity's id.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
