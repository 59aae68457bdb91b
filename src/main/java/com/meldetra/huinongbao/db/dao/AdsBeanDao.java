/*
 * Maps AdsBean entities to the ADS_BEAN SQLite table, which has two NOT NULL time columns and an
 * autoincrement _id key. createTable and dropTable issue the table's DDL. The bindValues overloads
 * copy an entity into statement parameters, and the readEntity overloads build or refill an entity
 * from a cursor row. Properties, bind indexes and cursor offsets share one column order, so all
 * three must change together.
 */
package com.meldetra.huinongbao.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldetra.huinongbao.mine.model.bean.AdsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADS_BEAN".
*/
public class AdsBeanDao extends AbstractDao<AdsBean, Long> {

    public static final String TABLENAME = "ADS_BEAN";

    /**
     * Properties of entity AdsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals equal cursor offsets 0 to 2 and are one less than the 1-based bind indexes. Id
         * is the only key property and maps to column _id.
         */
        public final static Property CreateTime = new Property(0, long.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifyTime = new Property(1, long.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
    }


    public AdsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AdsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ADS_BEAN" (...). A
        // second call then leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADS_BEAN\" (" + //
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 0: createTime
                "\"MODIFY_TIME\" INTEGER NOT NULL ," + // 1: modifyTime
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL );"); // 2: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdsBean entity) {
        // Resets every parameter to NULL so no value from an earlier use of the statement carries
        // over.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCreateTime());
        stmt.bindLong(2, entity.getModifyTime());
        stmt.bindLong(3, entity.getId());
    }

    /**
     * Mirrors the DatabaseStatement overload index for index; a change to one must be made in the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdsBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCreateTime());
        stmt.bindLong(2, entity.getModifyTime());
        stmt.bindLong(3, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the third column, so the key is read at offset + 2; with offset 4 it comes from
        // cursor column 6.
        return cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public AdsBean readEntity(Cursor cursor, int offset) {
        AdsBean entity = new AdsBean( //
            cursor.getLong(offset + 0), // createTime
            cursor.getLong(offset + 1), // modifyTime
            cursor.getLong(offset + 2) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdsBean entity, int offset) {
        entity.setCreateTime(cursor.getLong(offset + 0));
        entity.setModifyTime(cursor.getLong(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AdsBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdsBean entity) {
        // Returns null only for a null entity; otherwise the primitive id is boxed, so the result
        // is never null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AdsBean entity) {
        // Any call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
