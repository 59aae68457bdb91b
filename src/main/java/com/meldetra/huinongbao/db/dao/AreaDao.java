/*
 * Maps Area entities to the AREA table, whose 17 columns are a long id key followed by 16 text
 * fields, each column named after its property. The two bindValues overloads copy an entity into
 * statement parameters. They bind four text fields unconditionally and leave the others NULL when
 * absent. The readEntity overloads do the reverse, turning NULL in those same optional columns
 * back into null. Properties, bind indexes and cursor offsets share one column order, so a column
 * added or moved must change in all of them.
 */
package com.meldetra.huinongbao.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldetra.huinongbao.db.bean.Area;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AREA".
*/
public class AreaDao extends AbstractDao<Area, Long> {

    public static final String TABLENAME = "AREA";

    /**
     * Properties of entity Area.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinal n is cursor offset n and bind index n + 1. For example, Py has ordinal
         * 16, is bound at index 17 and is read at offset + 16.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        /**
         * The key column here is named id rather than _id, and every column keeps the camelCase
         * property name.
         */
        public final static Property AreaNo = new Property(1, String.class, "areaNo", false, "areaNo");
        public final static Property LongAreaNo = new Property(2, String.class, "longAreaNo", false, "longAreaNo");
        public final static Property AreaName = new Property(3, String.class, "areaName", false, "areaName");
        public final static Property ShortName = new Property(4, String.class, "shortName", false, "shortName");
        public final static Property Description = new Property(5, String.class, "description", false, "description");
        public final static Property Level = new Property(6, String.class, "level", false, "level");
        public final static Property Seq = new Property(7, String.class, "seq", false, "seq");
        public final static Property IsLeaf = new Property(8, String.class, "isLeaf", false, "isLeaf");
        public final static Property ParentId = new Property(9, String.class, "parentId", false, "parentId");
        public final static Property State = new Property(10, String.class, "state", false, "state");
        public final static Property CreateUserId = new Property(11, String.class, "createUserId", false, "createUserId");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "createTime");
        public final static Property ModifyUserId = new Property(13, String.class, "modifyUserId", false, "modifyUserId");
        public final static Property ModifyTime = new Property(14, String.class, "modifyTime", false, "modifyTime");
        public final static Property Szm = new Property(15, String.class, "szm", false, "szm");
        public final static Property Py = new Property(16, String.class, "py", false, "py");
    }


    public AreaDao(DaoConfig config) {
        super(config);
    }
    
    public AreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * areaNo, areaName, level and state are bound without a null check. Android's bindString
     * throws IllegalArgumentException for a null value, so these four must be set before an insert
     * or update.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Area entity) {
        // Clearing first makes every skipped optional field go in as NULL rather than a value left
        // from a previous binding.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getAreaNo());
 
        // Optional-field pattern: the value is bound only when non-null; otherwise the cleared
        // parameter stays NULL in the row.
        String longAreaNo = entity.getLongAreaNo();
        if (longAreaNo != null) {
            stmt.bindString(3, longAreaNo);
        }
        stmt.bindString(4, entity.getAreaName());
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(5, shortName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        // level is required and bound at index 7, between the optional description and seq.
        stmt.bindString(7, entity.getLevel());
 
        String seq = entity.getSeq();
        if (seq != null) {
            stmt.bindString(8, seq);
        }
 
        String isLeaf = entity.getIsLeaf();
        if (isLeaf != null) {
            stmt.bindString(9, isLeaf);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(10, parentId);
        }
        // state at index 11 is the last required field; every field bound after it is optional.
        stmt.bindString(11, entity.getState());
 
        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(12, createUserId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String modifyUserId = entity.getModifyUserId();
        if (modifyUserId != null) {
            stmt.bindString(14, modifyUserId);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(15, modifyTime);
        }
 
        String szm = entity.getSzm();
        if (szm != null) {
            stmt.bindString(16, szm);
        }
 
        String py = entity.getPy();
        if (py != null) {
            stmt.bindString(17, py);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement. Both must
     * keep exactly the same index order, or rows written through one will not match rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Area entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getAreaNo());
 
        String longAreaNo = entity.getLongAreaNo();
        if (longAreaNo != null) {
            stmt.bindString(3, longAreaNo);
        }
        stmt.bindString(4, entity.getAreaName());
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(5, shortName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindString(7, entity.getLevel());
 
        String seq = entity.getSeq();
        if (seq != null) {
            stmt.bindString(8, seq);
        }
 
        String isLeaf = entity.getIsLeaf();
        if (isLeaf != null) {
            stmt.bindString(9, isLeaf);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(10, parentId);
        }
        stmt.bindString(11, entity.getState());
 
        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(12, createUserId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String modifyUserId = entity.getModifyUserId();
        if (modifyUserId != null) {
            stmt.bindString(14, modifyUserId);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(15, modifyTime);
        }
 
        String szm = entity.getSzm();
        if (szm != null) {
            stmt.bindString(16, szm);
        }
 
        String py = entity.getPy();
        if (py != null) {
            stmt.bindString(17, py);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id column comes first, so the key sits exactly at offset; a row whose columns start
        // at offset 3 yields its key from column 3.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Area readEntity(Cursor cursor, int offset) {
        // Each optional column is checked with isNull before getString so that NULL becomes null.
        // id and the four required text columns are read directly. With offset 10, shortName comes
        // from column 14 and py from column 26.
        Area entity = new Area( //
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // areaNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // longAreaNo
            cursor.getString(offset + 3), // areaName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shortName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.getString(offset + 6), // level
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // seq
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isLeaf
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // parentId
            cursor.getString(offset + 10), // state
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createUserId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // modifyUserId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // modifyTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // szm
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // py
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Area entity, int offset) {
        // Refills an existing entity with the same offsets and null handling as the constructor
        // path above, overwriting all 17 fields.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAreaNo(cursor.getString(offset + 1));
        entity.setLongAreaNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAreaName(cursor.getString(offset + 3));
        entity.setShortName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevel(cursor.getString(offset + 6));
        entity.setSeq(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsLeaf(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParentId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setState(cursor.getString(offset + 10));
        entity.setCreateUserId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setModifyUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModifyTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSzm(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPy(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Area entity, long rowId) {
        // Writes the row id SQLite returned into the entity so it carries its key after insert,
        // then returns that id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Area entity) {
        // Returns null only for a null entity; otherwise the primitive id is boxed, even when it
        // is 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Area entity) {
        // Every call throws UnsupportedOperationException, so callers cannot use it to test an
        // Area for a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the AbstractDao base class that Area rows may be updated.
        return true;
    }
    
}
