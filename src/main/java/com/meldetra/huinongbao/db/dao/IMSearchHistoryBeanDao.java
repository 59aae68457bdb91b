/*
 * Maps IMSearchHistoryBean objects to rows of a seven-column SQLite table that has an
 * auto-increment key. Of its columns, four are NOT NULL (keyword, type and two times), and two are
 * optional text columns. Each Properties ordinal is both the 0-based cursor offset and, plus one,
 * the 1-based bind index, which keeps bindValues and both readEntity methods in step. After an
 * insert, updateKeyAfterInsert copies SQLite's row id into the entity, and getKey and hasKey then
 * read that id back. The static createTable and dropTable build and remove the schema without
 * needing a DAO instance.
 */
package com.meldetra.huinongbao.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldetra.huinongbao.db.bean.IMSearchHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMSEARCH_HISTORY_BEAN".
*/
public class IMSearchHistoryBeanDao extends AbstractDao<IMSearchHistoryBean, Long> {

    /**
     * This must match the name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "IMSEARCH_HISTORY_BEAN";

    /**
     * Properties of entity IMSearchHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * This is the primary key, stored in _id; a null id means the entity has not been inserted
         * yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column is NOT NULL, so every entity must have a non-null keyWord before it is
         * written.
         */
        public final static Property KeyWord = new Property(1, String.class, "keyWord", false, "KEY_WORD");
        /**
         * The primitive int maps to an INTEGER NOT NULL column and is read back with getInt.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property SpareField1 = new Property(5, String.class, "spareField1", false, "SPARE_FIELD1");
        public final static Property SpareField2 = new Property(6, String.class, "spareField2", false, "SPARE_FIELD2");
    }

    public IMSearchHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public IMSearchHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Four columns are NOT NULL (KEY_WORD, TYPE, UPDATE_TIME and CREATE_TIME), so an insert
        // that leaves any of them unbound fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"IMSEARCH_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY_WORD\" TEXT NOT NULL ," + // 1: keyWord
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"SPARE_FIELD1\" TEXT," + // 5: spareField1
                "\"SPARE_FIELD2\" TEXT);"); // 6: spareField2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMSEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IMSearchHistoryBean entity) {
        // The bindings are cleared because the optional columns below skip their bind when null;
        // otherwise a reused statement would keep a spare field from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite picks the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The keyword is bound with no null check. Android's bindString rejects null with
        // IllegalArgumentException, so a null keyWord fails here, before any NOT NULL check.
        stmt.bindString(2, entity.getKeyWord());
        // The int type is widened to long for binding; for example, a type of 2 is stored as the
        // INTEGER 2.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUpdateTime());
        stmt.bindLong(5, entity.getCreateTime());
 
        String spareField1 = entity.getSpareField1();
        if (spareField1 != null) {
            stmt.bindString(6, spareField1);
        }
 
        String spareField2 = entity.getSpareField2();
        if (spareField2 != null) {
            stmt.bindString(7, spareField2);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IMSearchHistoryBean entity) {
        // This overload must bind the same values at the same indices as the DatabaseStatement
        // version above; a new column needs changes in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getKeyWord());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUpdateTime());
        stmt.bindLong(5, entity.getCreateTime());
 
        String spareField1 = entity.getSpareField1();
        if (spareField1 != null) {
            stmt.bindString(6, spareField1);
        }
 
        String spareField2 = entity.getSpareField2();
        if (spareField2 != null) {
            stmt.bindString(7, spareField2);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so each column is read at
        // offset plus its ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public IMSearchHistoryBean readEntity(Cursor cursor, int offset) {
        // Columns 1 to 4 are read without isNull because the schema declares them NOT NULL; only
        // id and the two spare fields map SQL NULL to Java null.
        IMSearchHistoryBean entity = new IMSearchHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // keyWord
            cursor.getInt(offset + 2), // type
            cursor.getLong(offset + 3), // updateTime
            cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // spareField1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // spareField2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMSearchHistoryBean entity, int offset) {
        // This fills an existing instance in place, using the same column order as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyWord(cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setSpareField1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpareField2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMSearchHistoryBean entity, long rowId) {
        // Copying the row id into the entity is what later lets getKey and hasKey see the object
        // as stored.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMSearchHistoryBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(IMSearchHistoryBean entity) {
        // A null argument throws NullPointerException here, unlike in getKey; an entity whose id
        // is still null reports false.
        return entity.getId() != null;
    }

}
