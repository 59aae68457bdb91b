/*
 * Maps HotSearchWordsBean objects to rows of a four-column SQLite table that has an auto-increment
 * key. Each Properties ordinal is the column's position, which the code uses as a 0-based cursor
 * offset and, plus one, as the 1-based bind index. bindValues fills an insert or update statement
 * from an entity, readEntity goes the other way from a cursor row, and updateKeyAfterInsert writes
 * the row id that SQLite assigned back into the entity. createTable and dropTable are static so
 * that schema code can run them without a DAO instance.
 */
package com.meldetra.huinongbao.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldetra.huinongbao.common.model.bean.HotSearchWordsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOT_SEARCH_WORDS_BEAN".
*/
public class HotSearchWordsBeanDao extends AbstractDao<HotSearchWordsBean, Long> {

    /**
     * This must match the name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "HOT_SEARCH_WORDS_BEAN";

    /**
     * Properties of entity HotSearchWordsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * This is the primary key, stored in column _id; the Long type allows null for an entity
         * that has not been inserted yet.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        /**
         * The primitive long maps to an INTEGER NOT NULL column, which is why it is bound and read
         * without a null check.
         */
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property CateId = new Property(2, String.class, "cateId", false, "CATE_ID");
        public final static Property CateName = new Property(3, String.class, "cateName", false, "CATE_NAME");
    }

    public HotSearchWordsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HotSearchWordsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the SQL becomes CREATE TABLE IF NOT EXISTS ..., so running it
        // against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_SEARCH_WORDS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rowId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"CATE_ID\" TEXT," + // 2: cateId
                "\"CATE_NAME\" TEXT);"); // 3: cateName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_SEARCH_WORDS_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HotSearchWordsBean entity) {
        // The bindings must be cleared first, because a null field skips its bind below. Without
        // clearing, a reused statement would keep the previous entity's value: after writing
        // cateId "a", a following entity with a null cateId would also get "a".
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        // A null rowId leaves parameter 1 NULL, so the AUTOINCREMENT column assigns a new id on
        // insert.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        stmt.bindLong(2, entity.getCreateTime());
 
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(3, cateId);
        }
 
        String cateName = entity.getCateName();
        if (cateName != null) {
            stmt.bindString(4, cateName);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HotSearchWordsBean entity) {
        // This overload must bind the same values at the same indices as the DatabaseStatement
        // version above; a new column needs changes in both.
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
        stmt.bindLong(2, entity.getCreateTime());
 
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(3, cateId);
        }
 
        String cateName = entity.getCateName();
        if (cateName != null) {
            stmt.bindString(4, cateName);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor, which may not be
        // zero when other columns come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public HotSearchWordsBean readEntity(Cursor cursor, int offset) {
        // Column 1 is read without isNull because the schema declares it NOT NULL; the nullable
        // columns turn SQL NULL into a Java null.
        HotSearchWordsBean entity = new HotSearchWordsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cateId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // cateName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HotSearchWordsBean entity, int offset) {
        // This fills an existing instance instead of allocating one, reading each column in the
        // same order as the constructor path.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setCateId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCateName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HotSearchWordsBean entity, long rowId) {
        // The key is stored on the entity so that a later update or delete of the same object
        // finds its row.
        entity.setRowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HotSearchWordsBean entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HotSearchWordsBean entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getRowId() != null;
    }

}
